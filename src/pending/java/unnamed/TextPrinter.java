/*
 * Renders a message object as indented debug text by reflecting over its methods. toDebugString()
 * writes a header, then printFields() walks the message's zero-argument getters in alphabetical
 * order and keeps list fields, map fields and settable scalar fields that are present. It hands
 * each one to appendField(), which formats the value and recurses back into printFields() for
 * nested messages, adding two spaces of indent per level. toSnakeCase() turns property names into
 * the printed field names, and unknown fields are appended last.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class TextPrinter {
    /**
     * Output starts with "# " and the caller's label with no newline; each field then starts on
     * its own line.
     */
    public static String toDebugString(MessageLite message, String str) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("# ");
        stringBuilder.append(str);
        printFields(message, stringBuilder, 0);
        return stringBuilder.toString();
    }

    public static void printFields(MessageLite messageLite, StringBuilder stringBuilder, int i) {
        // Zero-argument methods by name, used to find the getters and has-methods.
        Map hashMap = new HashMap();
        // Every declared method by name, of any arity, used only to test whether a setter exists;
        // overloads keep whichever one was put last.
        Map hashMap2 = new HashMap();
        // A TreeSet, so getters are visited and fields printed in alphabetical order of method
        // name; for example, getAge comes before getName.
        Set<String> treeSet = new TreeSet();
        // getDeclaredMethods() covers only the message's own class, not its superclasses.
        for (Method method : messageLite.getClass().getDeclaredMethods()) {
            hashMap2.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                hashMap.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    treeSet.add(method.getName());
                }
            }
        }
        for (String str4 : treeSet) {
            String substring;
            String str5 = "";
            if (str4.startsWith("get")) {
                substring = str4.substring(3);
            } else {
                substring = str4;
            }
            boolean z = true;
            // Repeated field: getTagNamesList returning List gives TagNamesList, then "t" plus
            // "agNames" is tagNames, printed as tag_names with one line per element. OrBuilderList
            // getters and a bare getList fall through to the later checks.
            if (substring.endsWith("List") && !substring.endsWith("OrBuilderList") && !substring.equals("List")) {
                String firstChar = String.valueOf(substring.substring(0, 1).toLowerCase());
                String rest = String.valueOf(substring.substring(1, substring.length() - 4));
                String listName = rest.length() != 0 ? firstChar.concat(rest) : new String(firstChar);
                Method method1 = (Method) hashMap.get(str4);
                if (method1 != null && method1.getReturnType().equals(List.class)) {
                    appendField(stringBuilder, i, toSnakeCase(listName), FieldOrder.invokeMethod(method1, messageLite));
                    continue;
                }
            }
            // Map field: getLabelsMap returning a public, non-deprecated Map prints as labels,
            // with one key/value block per entry.
            if (substring.endsWith("Map") && !substring.equals("Map")) {
                String firstChar = String.valueOf(substring.substring(0, 1).toLowerCase());
                String substring2 = String.valueOf(substring.substring(1, substring.length() - 3));
                String mapName = substring2.length() != 0 ? firstChar.concat(substring2) : new String(firstChar);
                Method method2 = (Method) hashMap.get(str4);
                if (method2 != null && method2.getReturnType().equals(Map.class)) {
                    if (!method2.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method2.getModifiers())) {
                        appendField(stringBuilder, i, toSnakeCase(mapName), FieldOrder.invokeMethod(method2, messageLite));
                        continue;
                    }
                }
            }
            String valueOf = String.valueOf(substring);
            // Any other getter is printed only if a method named "set" plus the same suffix
            // exists, as getName does with setName.
            if (((Method) hashMap2.get(valueOf.length() != 0 ? "set".concat(valueOf) : new String("set"))) != null) {
                String substring3;
                String substring4;
                Object obj3;
                // Drops the byte view of a string field: getNameBytes is skipped when getName also
                // exists, so the value is not printed twice.
                if (substring.endsWith("Bytes")) {
                    String valueOf2 = String.valueOf(substring.substring(0, substring.length() - 5));
                    if (hashMap.containsKey(valueOf2.length() != 0 ? "get".concat(valueOf2) : new String("get"))) {
                        continue;
                    }
                }
                substring3 = String.valueOf(substring.substring(0, 1).toLowerCase());
                substring4 = String.valueOf(substring.substring(1));
                String fieldName = substring4.length() != 0 ? substring3.concat(substring4) : new String(substring3);
                valueOf = String.valueOf(substring);
                Method method3 = (Method) hashMap.get(valueOf.length() != 0 ? "get".concat(valueOf) : new String("get"));
                substring4 = String.valueOf(substring);
                // When a has-method exists, its result decides whether the field is printed,
                // instead of the default-value test below.
                Method method4 = (Method) hashMap.get(substring4.length() != 0 ? "has".concat(substring4) : new String("has"));

                if (method3 != null) {
                    Object obj = FieldOrder.invokeMethod(method3, messageLite);
                    // Here obj3 is non-null for a default value: false, a zero int, float or
                    // double, a String equal to str5, ByteSequence.EMPTY, a message identical to
                    // its own c(), or an enum of ordinal 0. A default clears z, so that field is
                    // not printed.
                    if (method4 == null) {
                        // without a has-method, a field is printed only when it differs from its default
                        if (obj instanceof Boolean) {
                            obj3 = !(Boolean) obj ? 1 : null;
                        } else if (obj instanceof Integer) {
                            obj3 = ((Integer) obj).intValue() == 0 ? 1 : null;
                        } else if (obj instanceof Float) {
                            obj3 = ((Float) obj).floatValue() == 0.0f ? 1 : null;
                        } else if (obj instanceof Double) {
                            obj3 = ((Double) obj).doubleValue() == 0.0d ? 1 : null;
                        } else if (obj instanceof String) {
                            obj3 = obj.equals(str5) ? 1 : null;
                        } else if (obj instanceof ByteSequence) {
                            obj3 = obj.equals(ByteSequence.EMPTY) ? 1 : null;
                        } else if (obj instanceof MessageLite) {
                            obj3 = obj == ((MessageLite) obj).c() ? 1 : null;
                        } else {
                            obj3 = ((obj instanceof Enum) && ((Enum) obj).ordinal() == 0) ? 1 : null;
                        }
                        if (obj3 != null) {
                            z = false;
                        }
                    } else {
                        // The has-method's Boolean result is unboxed straight into z.
                        z = (Boolean) FieldOrder.invokeMethod(method4, messageLite);
                    }
                    if (z) {
                        appendField(stringBuilder, i, toSnakeCase(fieldName), obj);
                    }
                }
            }
        }
        if (messageLite instanceof FieldOrder.ExtendableMessage) {
            Iterator it = ((FieldOrder.ExtendableMessage) messageLite).extensions.iterator();
            if (it.hasNext()) {
                FieldOrder.ExtensionDescriptor extensionDescriptor = (FieldOrder.ExtensionDescriptor) ((Map.Entry) it.next()).getKey();
                throw new NoSuchMethodError();
            }
        }
        // Assumes the message is a FieldOrder; any other MessageLite type throws
        // ClassCastException here.
        UnknownFieldSet unknownFieldSet = ((FieldOrder) messageLite).unknownFields;
        if (unknownFieldSet != null) {
            // Unknown fields are written last, at the same indent as the known fields.
            unknownFieldSet.a(stringBuilder, i);
        }
    }

    /**
     * Lists and maps recurse once per element under the same name, so a list of three strings
     * gives three lines with that name. Every other value writes a newline, i spaces and the name,
     * followed by its value.
     */
    public static final void appendField(StringBuilder stringBuilder, int i, String str, Object obj) {
        int i2 = 0;
        Iterator it;
        if (obj instanceof List) {
            it = ((List) obj).iterator();
            while (it.hasNext()) {
                appendField(stringBuilder, i, str, it.next());
            }
            return;
        } else if (obj instanceof Map) {
            it = ((Map) obj).entrySet().iterator();
            while (it.hasNext()) {
                appendField(stringBuilder, i, str, (Map.Entry) it.next());
            }
            return;
        } else {
            stringBuilder.append('\n');
            for (int i3 = 0; i3 < i; i3++) {
                stringBuilder.append(' ');
            }
            stringBuilder.append(str);
            if (obj instanceof String) {
                // Strings are escaped through their byte form and quoted, in the same way as
                // ByteSequence values.
                stringBuilder.append(": \"").append(ByteStringEscaper.escapeBytes(ByteSequence.fromString((String) obj))).append('\"');
            } else if (obj instanceof ByteSequence) {
                stringBuilder.append(": \"").append(ByteStringEscaper.escapeBytes((ByteSequence) obj)).append('\"');
            } else if (obj instanceof FieldOrder) {
                stringBuilder.append(" {");
                printFields((FieldOrder) obj, stringBuilder, i + 2);
                stringBuilder.append("\n");
                while (i2 < i) {
                    stringBuilder.append(' ');
                    i2++;
                }
                stringBuilder.append("}");
            } else if (obj instanceof Map.Entry) {
                stringBuilder.append(" {");
                Map.Entry entry = (Map.Entry) obj;
                int childIndent = i + 2;
                appendField(stringBuilder, childIndent, "key", entry.getKey());
                appendField(stringBuilder, childIndent, "value", entry.getValue());
                stringBuilder.append("\n");
                while (i2 < i) {
                    stringBuilder.append(' ');
                    i2++;
                }
                stringBuilder.append("}");
            } else {
                // Numbers, booleans and enums fall through to toString().
                stringBuilder.append(": ").append(obj.toString());
            }
        }
    }

    /**
     * Puts an underscore before each uppercase letter and lowercases it, so tagNames becomes
     * tag_names and userID becomes user_i_d. A leading uppercase letter would give a leading
     * underscore, which callers avoid by lowercasing the first character first.
     */
    public static final String toSnakeCase(String str) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (Character.isUpperCase(charAt)) {
                stringBuilder.append("_");
            }
            stringBuilder.append(Character.toLowerCase(charAt));
        }
        return stringBuilder.toString();
    }
}
