/*
 * Holds a three-level position (position, positionSon, positionSonSon) as plain strings with
 * getters and setters.
 */
package www.youcku.com.youchebutler.bean;

public  class TableAbnormal {
    /**
     * Each level is set on its own, so a deeper level may be filled while a higher one is still
     * null.
     */
    private String position;
    private String positionSon;
    private String positionSonSon;

    public String getPosition() {
        return position;
    }

    public String getPositionSon() {
        return positionSon;
    }

    public String getPositionSonSon() {
        return positionSonSon;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPositionSon(String positionSon) {
        this.positionSon = positionSon;
    }

    public void setPositionSonSon(String positionSonSon) {
        this.positionSonSon = positionSonSon;
    }
}
