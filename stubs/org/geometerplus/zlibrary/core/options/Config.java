// Stand-in for FBReader's ZLibrary (org.geometerplus, not served): the option store the reader reads
// its settings from; the app supplies the implementation (unnamed.FbReaderConfig).
package org.geometerplus.zlibrary.core.options;

import java.util.List;
import java.util.Map;

public abstract class Config {
    private static Config ourInstance;

    public static Config Instance() {
        return ourInstance;
    }

    protected Config() {
        ourInstance = this;
    }

    public abstract List<String> listGroups();

    public abstract List<String> listNames(String groupName);

    public abstract String getValueInternal(String groupName, String name);

    public abstract void setValueInternal(String groupName, String name, String value);

    public abstract Map<String, String> requestAllValuesForGroupInternal(String group);

    public abstract void unsetValueInternal(String group, String name);

    public abstract void removeGroup(String name);

    public abstract boolean getSpecialBooleanValue(String name, boolean defaultValue);

    public abstract void setSpecialBooleanValue(String name, boolean value);

    public abstract String getSpecialStringValue(String name, String defaultValue);

    public abstract void setSpecialStringValue(String name, String value);

    public abstract void runOnConnect(Runnable runnable);

    public abstract boolean isInitialized();
}
