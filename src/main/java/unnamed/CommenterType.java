package unnamed;

/**
 * Who wrote a comment, as the comment list tells them apart: an ordinary reader, the viewer, the
 * book's publisher, the store's staff, a system message, a deleted comment or a review.
 */
public enum CommenterType {
    DEFAULT(0),
    OWNER(1),
    PUBLISHER(2),
    OFFICER(3),
    SYSTEM_MESSAGE(4),
    DELETED(5),
    REVIEW(6);

    public final int value;

    CommenterType(int value) {
        this.value = value;
    }
}
