/*
 * Immutable version made of three numbers plus an optional qualifier, with ordering, equality,
 * hashing and dotted formatting. The four-argument constructor passes each number to Checks.check
 * and stores null for any qualifier that Strings.isEmpty reports as empty, so equals, hashCode and
 * compareTo treat empty and absent qualifiers alike.
 */
package unnamed;

import java.io.Serializable;

public final class Version implements Comparable<Version>, Serializable {
    public final int major, minor, micro;
    public final String qualifier;

    public Version(int major, int minor) {
        this(major, minor, 0, null);
    }

    /**
     * Compares major, then minor, then micro as int differences. On a full tie a qualified version
     * ranks above an unqualified one, so 1.2.0 with "beta" sorts after plain 1.2.0. Two qualifiers
     * compare lexically, with the result clamped to -1, 0 or 1.
     */
    public int compareTo(Version other) {
        int retval = 0;
        Checks.check(other, "Rhs");
        retval = this.major - other.major;
        if (retval == 0) {
            retval = this.minor - other.minor;
            if (retval == 0) {
                retval = this.micro - other.micro;
                if (retval == 0) {
                    if (this.qualifier != null) {
                        if (other.qualifier == null) {
                            retval = 1;
                        } else {
                            retval = this.qualifier.compareTo(other.qualifier);

                            // normalise
                            if (retval > 0) retval = 1;
                            else if (retval < 0) retval = -1;
                        }
                    } else {
                        if (other.qualifier == null) retval = 0;
                        else retval = -1;
                    }
                }
            }
        }

        return retval;
    }

    /**
     * Omits zero parts that are not needed: 2.0.0 gives "2", where formatVersion(true) gives
     * "2.0.0".
     */
    public String toShortString() {
        return formatVersion(false);
    }

    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof Version)) return false;
        Version other = (Version) obj;
        return (major == other.major && minor == other.minor && micro == other.micro && Objects.equal(qualifier, other.qualifier));
    }

    public int getMajor() {
        return major;
    }

    /**
     * Hashes the same four fields that equals compares, so equal versions have equal hashes.
     */
    public int hashCode() {
        HashBuilder builder = new HashBuilder(this);
        builder.add(major);
        builder.add(minor);
        builder.add(micro);
        builder.add(qualifier);
        return builder.build();
    }

    public int getMinor() {
        return minor;
    }

    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.add("major", major);
        builder.add("minor", minor);
        builder.add("micro", micro);
        builder.addValue("qualifier", qualifier);
        return builder.toString();
    }

    public Version(int major, int minor, int micro, String qualifier) {
        Checks.check(major, "Major");
        Checks.check(minor, "Minor");
        Checks.check(micro, "Micro");
        this.major = major;
        this.minor = minor;
        this.micro = micro;
        this.qualifier = Strings.isEmpty(qualifier)? null : qualifier;
    }

    public String formatVersion(boolean alwaysInclude) {
        return formatVersionWithFlags(alwaysInclude, false);
    }

    /**
     * Builds the text right to left: qualifier, then micro, minor and major, each with a dot in
     * front when text already follows it. A part is kept if it is nonzero, if something follows
     * it, or if alwaysInclude is set; includeMajorMinor forces minor and major. So 1.2.0 gives
     * "1.2", 0.0.3 gives "0.0.3", and 1.0.0 with "rc" gives "1.0.0.rc".
     */
    public String formatVersionWithFlags(boolean alwaysInclude, boolean includeMajorMinor) {
        StringBuilder builder = new StringBuilder((this.qualifier != null)? this.qualifier : "");
        if (micro > 0 || builder.length() > 0 || alwaysInclude) {
            if (builder.length() > 0) builder.insert(0, '.');
            builder.insert(0, micro);
        }
        if (includeMajorMinor || minor > 0 || builder.length() > 0 || alwaysInclude) {
            if (builder.length() > 0) builder.insert(0, '.');
            builder.insert(0, minor);
        }
        if (includeMajorMinor || major > 0 || builder.length() > 0 || alwaysInclude) {
            if (builder.length() > 0) builder.insert(0, '.');
            builder.insert(0, major);
        }

        // The builder is empty only for 0.0.0 with no qualifier and both flags false.
        return (builder.length() > 0)? builder.toString() : "0";
    }
    }
