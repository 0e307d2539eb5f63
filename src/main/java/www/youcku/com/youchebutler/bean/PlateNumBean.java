package www.youcku.com.youchebutler.bean;

/**
 * Plain list-entry bean holding a letter, a plate number, a name, an int color, two int counts and
 * a selection flag.
 */
public class PlateNumBean {
    private String letter;
    private int color;
    private String plate_number;
    private String name;
    private int count;
    /**
     * Stored separately from count, so setting one never changes the other.
     */
    private int screen_count;
    /**
     * Starts false on a new object and changes only through setSelect.
     */
    private boolean isSelect;

    public int getColor() {
        return color;
    }

    public int getCount() {
        return count;
    }

    public String getLetter() {
        return letter;
    }

    public String getName() {
        return name;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public int getScreen_count() {
        return screen_count;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public void setScreen_count(int screen_count) {
        this.screen_count = screen_count;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


}
