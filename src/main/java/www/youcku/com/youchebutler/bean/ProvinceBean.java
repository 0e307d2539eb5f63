/*
 * Data holder for one selectable entry with an id, name, letter, two counts, a color int and a
 * selection flag. Only getName adds behaviour, swapping one fixed label for another on the way
 * out.
 */
package www.youcku.com.youchebutler.bean;

public class ProvinceBean {

	private String letter;
	private String id;
	private String name;
	private int count;
	private int screen_count;
	private int color;

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		// Calling equals on the literal means a null name falls through and returns null instead
		// of throwing. The field itself keeps "全部", so only readers see "全国".
		if ("全部".equals(name)) {
			return "全国";
		}
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * Starts false until setSelect changes it.
	 */
	private boolean isSelect;

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}

	public int getScreen_count() {
		return screen_count;
	}

	public void setScreen_count(int screen_count) {
		this.screen_count = screen_count;
	}
}
