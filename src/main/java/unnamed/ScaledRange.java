/*
 * Stores a fraction as a ratio in ten-thousandths of a total, plus a key, optional
 * index/segment/part coordinates and a label. Constructors derive the ratio from an amount, scale
 * applies it to any total, and toString and the String constructor write and read a colon- and
 * slash-separated form.
 */
package unnamed;

public class ScaledRange {

	public int key = -1;
	/**
	 * Fraction in ten-thousandths; isEmpty and isComplete test it against exactly 0 and 10000.
	 */
	public double ratio = 0d;
	public double total;

	public int index;
	public int segment;
	public int part;

	public String label = null;

	public ScaledRange(){
		this(-1, 0);
	}

	public static ScaledRange empty(){
		return new ScaledRange(-1, 0);
	}

	public static ScaledRange complete(){
		return new ScaledRange(-1, 10000d);
	}

	public void setLabel(String label){
		this.label = label;
	}
	public int getPart() {
		return this.part;
	}

	public int getScaledTotal() {
		return scale((int)total);
	}

	public String getLabel() {
		return this.label;
	}

	public int getIndex() {
		return this.index;
	}

	public int getRatio() {
		return (int)ratio;
	}

	public int getTotal() {
		return (int)total;
	}

	public int getSegment() {
		return this.segment;
	}

	public boolean isEmpty(){
		return ratio == 0d;
	}

	public boolean isComplete(){
		return ratio == 10000d;
	}

	public boolean hasIndex(){
		return index >= 0;
	}

    /**
     * A null argument counts as a match. When both sides have an index, only key and coordinates
     * are compared, ignoring ratio, total and label; otherwise the two text forms must match.
     */
    public boolean sameAs(ScaledRange scaledRange) {
		if(scaledRange==null){
			return true;
		}

		if(hasIndex() && scaledRange.hasIndex() ){
			return getKey() == scaledRange.getKey() && getIndex() == scaledRange.getIndex() && getSegment() == scaledRange.getSegment() && getPart() == scaledRange.getPart();
		}

		return this.toString().equals(scaledRange.toString());
    }


    @Override
	public String toString(){
		if(label != null){
			// escape the separator characters used by the serialized form
			String labelEnc = label
					.replace(",", "\\039")
					.replace(":", "\\101")
					.replace("/", "\\090");

			// Full form is key:ratio/total:index/segment/part:label; coordinates print as -1 when
			// absent, so the label still lands in the fourth colon field.
			return key + ":" + (int)ratio +  "/"  + (int)total + ":" + (hasIndex() ? index : -1) + "/" + (hasIndex() ? segment : -1) + "/" + (hasIndex() ? part : -1) + ":" + labelEnc;
		}
		// Negative segment or part print as 0; e.g. key 3, ratio 1250, total 200, index 2 and no
		// segment gives 3:1250/200:2/0/0.
		if(hasIndex()) return key + ":" + (int)ratio +  "/"  + (int)total + ":" + index + "/" + (segment < 0 ? 0 : segment)+ "/" + (part >= 0 ? part : 0);
		return key + ":" + (int)ratio +  "/"  + (int)total;
	}

	public ScaledRange(int key, double amount){
		this(key, amount, 10000d);
	}

	public ScaledRange(int key, int index, int segment, int part){
		this(0, 10000d, key, index, segment, part);
	}

	public ScaledRange(double amount, double total, int key, int index, int segment, int part){
		this(key, amount, total);
		this.index = index;
		this.segment = segment;
		this.part = part;
	}

	public ScaledRange(int key, double amount, double total){
		this.key = key;
		// A zero total falls back to the amount, so the ratio becomes 10000; e.g. amount 25 of
		// total 200 gives 10000*25/200 = 1250.
		this.total = total != 0d ? total : amount;
		this.ratio = 10000d * amount / this.total;
		this.index = -1;
		this.segment = -1;
		this.part = -1;
	}

	public int getKey(){
		return key;
	}

	/**
	 * Rounds ratio times total over 10000; e.g. ratio 1250 with total 400 gives 50.
	 */
	public int scale(int total){
		return (int)(Math.round((this.ratio * total) / 10000d));
	}

	public ScaledRange(String strVal){
		int key = -1;
		double ratio = 0d;
		double total = 0d;
		int index = -1;
		int segment = -1;
		int part = -1;
		if(strVal != null && strVal.contains(":")){
			try{
				String[] parts = strVal.split(":");
				int parsedKey = Integer.parseInt(parts[0]);

				String[] aka = parts[1].split("/");
				ratio = Integer.parseInt(aka[0]);
				total = Integer.parseInt(aka[1]);
				if(parts.length > 2){
					String[] coords = parts[2].split("/");
					index = Integer.parseInt(coords[0]);
					segment = Integer.parseInt(coords[1]);
					part = Integer.parseInt(coords[2]);
				}
				if(parts.length > 3){
					label = parts[3]
						.replace("\\039", ",")
						.replace("\\101", ":")
						.replace("\\090", "/");
				}
				// The key is assigned only after every field has parsed, so malformed input keeps
				// key -1.
				key = parsedKey;

			} catch (Exception e){
				// a malformed value falls back to the defaults
				ratio = 0d;
				total = -1;
				index = -1;
				segment = -1;
				part = -1;
				e.printStackTrace();
			}
		}
		this.key = key;
		this.ratio = ratio;
		this.total = total;
		this.index = index;
		// Mirrors toString: with a positive index, a missing segment or part becomes 0.
		this.segment = segment < 0 && index > 0 ? 0 : segment;
		this.part = part < 0 && index > 0 ? 0 : part;
	}
}
