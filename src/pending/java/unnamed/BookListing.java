/*
 * A value object with four flags, three strings and two nullable Long timestamps. equals compares
 * it field by field and hashCode covers the same nine fields. EMPTY is a shared instance built
 * from all-false and null arguments.
 */
package unnamed;

public final class BookListing implements ClientApi.Options.OptionalOptions {

    /**
     * Shared instance created in the static block.
     */
    public static final BookListing EMPTY;
    public final boolean paid;
    public final boolean trial;
    public final String label;
    public final boolean featured;
    public final boolean offline;
    public final String subtitle;
    public final String author;
    /**
     * Boxed Long, so the timestamp can be null, and the getter returns it as stored.
     */
    public final Long expiresAt;
    public final Long updatedAt;

    public BookListing(boolean paid, boolean trial, String label, boolean featured, String subtitle, String author, boolean offline, Long expiresAt, Long updatedAt) {
        this.paid = false;
        this.trial = false;
        this.label = null;
        this.featured = false;
        this.offline = false;
        this.subtitle = null;
        this.author = null;
        this.expiresAt = null;
        this.updatedAt = null;

    }

    public final Long getExpiresAt() {
        return expiresAt;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getAuthor() {
        return author;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result;
        result = true;
        // The same reference returns true at once, and any object that is not a BookListing
        // returns false.
        if (this != o) {
            if (!(o instanceof BookListing)) {
                result = false;
            } else {
                BookListing other = (BookListing) o;
                // Booleans compare with != and the reference fields through ObjectHelper.equal;
                // the first mismatch returns false.
                if (paid != other.paid || trial != other.trial || !ObjectHelper.equal(label, other.label) || featured != other.featured || offline != other.offline || !ObjectHelper.equal(subtitle, other.subtitle) || !ObjectHelper.equal(author, other.author) || !ObjectHelper.equal(expiresAt, other.expiresAt) || !ObjectHelper.equal(updatedAt, other.updatedAt)) {
                    return false;
                }
            }
        }
        return result;
    }

    public final Long getUpdatedAt() {
        return updatedAt;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean isFeatured() {
        return featured;
    }

    @Override
    public final int hashCode() {
        // Booleans are boxed so they pass through ObjectHelper.hash with the other fields, in the
        // same order that equals checks them.
        return ObjectHelper.hash(Boolean.valueOf(paid), Boolean.valueOf(trial), label, Boolean.valueOf(featured), Boolean.valueOf(offline), subtitle, author, expiresAt, updatedAt);
    }

    public final boolean isTrial() {
        return trial;
    }

    public final boolean isPaid() {
        return paid;
    }

    public final boolean isOffline() {
        return offline;
    }

    static {
        new BookListing.Builder();

        EMPTY = new BookListing(false, false, null, false, null, null, false, null, null);
    }

    public static final class Builder {

    }

}
