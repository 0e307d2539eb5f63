/*
 * Holds one plate recognition result. It is either a recognised plate with its text and numeric
 * attributes, or an error whose code selects a message from errorMessages.
 */
package unnamed;

public class LicensePlate {

     public String[] colorNames = {"蓝牌", "黄牌单层", "白牌单层", "绿牌新能源", "黑牌港澳", "香港单层", "香港双层", "澳门单层", "澳门双层", "大陆双层", "未知"};
     public String[] errorMessages = {"找不到车牌", "授权错误", "调用次数受限，请重启", "未知错误"};

    public String text;
    public int flag;
    public int count;
    public int index;
    public int level;
    public int type;
    public float ratio;

    /**
     * <p>错误车牌</p>
     * @param code  错误码
     */
    public LicensePlate(int code) {
        // Error results leave text null and the other attributes at zero.
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    // 错误代码，无错误使用-1
    public int code;

    public LicensePlate(String text, int flag, int count, int index, int level, int type, float ratio) {
        this.text = text;
        this.flag = flag;
        this.count = count;
        this.index = index;
        this.level = level;
        this.type = type;
        this.ratio = ratio;
        // A code of -1 marks a successful result, for which getErrorMessage returns an empty
        // string.
        this.code = - 1;
    }


    public String getErrorMessage() {
        // The code indexes errorMessages directly, so only -1 and 0 to 3 are valid.
        return -1 == code ? "" : errorMessages[code];
    }
}
