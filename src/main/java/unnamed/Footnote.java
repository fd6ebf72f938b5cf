/*
 * Holds a footnote's id and detail text; appendDetail stores the first text as is and joins later
 * ones after a blank line, so "a" then "b" gives "a", a blank line, "b".
 */
package unnamed;

public class Footnote {
    public String id;
    public String detail;

    public String getDetail() {
        return detail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String toString() {
        return "footnote id: '" + this.id + "'\ndetail: '" + this.detail + "'";
    }

    public void appendDetail(String s) {
        if (this.detail == null) {
            this.setDetail(s);
        } else {
            this.detail += ("\n\n" + s);
        }
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
