/*
 * Keeps reader settings in memory as a Config. Ordinary values live in one map under a
 * "group.name" key, while a second map records which names each group has seen, so groups and
 * names can be listed. Special values sit in their own map keyed by name alone. Each get and set
 * is logged, connection callbacks run at once, and the store always reports itself initialized.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.geometerplus.zlibrary.core.options.Config;

public class FbReaderConfig extends Config {
    /**
     * Every set adds its name here and nothing removes it, not even unsetValueInternal, so a
     * listed name may have no value.
     */
    public Map<String, Set<String>> groupNames = new HashMap<>();
    public Map<String, String> values = new HashMap<>();
    public Map<String, String> specialValues = new HashMap<>();

    @Override
    public List<String> listGroups() {
        return new ArrayList<>(this.groupNames.keySet());
    }

    @Override
    public List<String> listNames(String groupName) {
        // For a group never set, get returns null and the ArrayList constructor throws
        // NullPointerException.
        return new ArrayList<>(this.groupNames.get(groupName));
    }

    @Override
    public String getValueInternal(String groupName, String name) {
        GlobalVariables.logTagged("FbReaderConfig", "get value group = " + groupName + ", name = " + name);
        return this.values.get(groupName + "." + name);
    }

    @Override
    public void setValueInternal(String groupName, String name, String value) {
        GlobalVariables.logTagged("FbReaderConfig", "set value group = " + groupName + ", name = " + name + ", value = " + value);
        // The first set in a group creates its name set and later sets add to it; a repeated name
        // is kept once, while its value is overwritten below.
        if (this.groupNames.containsKey(groupName)) {
            this.groupNames.get(groupName).add(name);
        } else {
            Set<String> set = new HashSet<>();
            set.add(name);
            this.groupNames.put(groupName, set);
        }

        this.values.put(groupName + "." + name, value);
    }

    @Override
    public Map<String, String> requestAllValuesForGroupInternal(String group) {
        Map<String, String> map = new HashMap<>();
        Set<String> names = this.groupNames.get(group);
        if (names != null) {
            for (String name : names) {
                String value = this.values.get(group + "." + name);
                // Skips names whose value was unset, so the returned map only holds names that
                // still have a value.
                if (value != null) {
                    map.put(name, value);
                }
            }
        }
        return map;
    }

    @Override
    public void unsetValueInternal(String group, String name) {
        this.values.remove(group + "." + name);
    }

    @Override
    public void removeGroup(String name) {
    }

    @Override
    public boolean getSpecialBooleanValue(String name, boolean defaultValue) {
        GlobalVariables.logTagged("FbReaderConfig", "getSpecialBooleanValue name = " + name + ", defaultValue " + defaultValue);
        String value = this.specialValues.get(name);
        // Only the exact string "true" reads as true and any other stored text gives false; the
        // default applies only when nothing is stored under the name.
        return null != value ? ("true".equals(value) ? true : false) : defaultValue;
    }

    @Override
    public void setSpecialBooleanValue(String name, boolean value) {
        GlobalVariables.logTagged("FbReaderConfig", "setSpecialBooleanValue name = " + name + ", value " + value);
        this.specialValues.put(name, value ? "true" : "false");
    }

    @Override
    public String getSpecialStringValue(String name, String defaultValue) {
        GlobalVariables.logTagged("FbReaderConfig", "getSpecialStringValue name = " + name + ", defaultValue " + defaultValue);
        String value = this.specialValues.get(name);
        return null != value ? value : defaultValue;
    }

    @Override
    public void setSpecialStringValue(String name, String value) {
        GlobalVariables.logTagged("FbReaderConfig", "setSpecialStringValue name = " + name + ", value " + value);
        // A null name or value is ignored, which leaves any earlier value for that name in place.
        if (null != name && null != value) {
            this.specialValues.put(name, value);
        }
    }

    @Override
    public void runOnConnect(Runnable r) {
        // Runs the task right away on the calling thread, since this store has no connection to
        // wait for.
        r.run();
    }

    @Override
    public boolean isInitialized() {
        return true;
    }
}
