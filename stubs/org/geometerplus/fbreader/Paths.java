// Stand-in for FBReader (org.geometerplus, not served): the reader's file locations, kept in the
// option store.
package org.geometerplus.fbreader;

import org.geometerplus.zlibrary.core.options.Config;

public final class Paths {
    public static final Option TempDirectoryOption = new Option("Files", "TemporaryDirectory");

    private Paths() {
    }

    public static final class Option {
        private final String group;
        private final String name;

        Option(String group, String name) {
            this.group = group;
            this.name = name;
        }

        public String getValue() {
            return Config.Instance() == null ? null : Config.Instance().getValueInternal(group, name);
        }

        public void setValue(String value) {
            if (Config.Instance() != null) {
                Config.Instance().setValueInternal(group, name, value);
            }
        }
    }
}
