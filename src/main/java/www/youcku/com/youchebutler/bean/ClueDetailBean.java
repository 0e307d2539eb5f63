/*
 * Holds the full detail of one clue and passes it between Android components as a Parcelable. The
 * record covers contact and company data, location, clue type and score, follow status, the
 * primary and second follow-up users, the adding user and a follow-up count. Writing and reading
 * go through writeToParcel and the Parcel constructor, which must list the same fields in the same
 * order. All fields except follow_num are Strings.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClueDetailBean implements Parcelable {

    private String id;
    private String name;
    private String phone;
    private String corporate_name;
    private String province;
    private String city;
    private String wechat_number;
    private String clue_type;
    private String follow_status;
    private String clue_score;
    private String consult_time;
    private String remark;
    private String follow_status_desc;
    private String follow_up_status;
    private String follow_up_time;
    private String join_intention;
    private String follow_up_content;
    private String follow_up_uid;
    private String follow_up_name;
    private String second_follow_up_uid;
    private String second_follow_up_name;
    private String add_uid;
    /**
     * The only int field; it is declared before add_user_name, but the parcel carries it after
     * add_user_name, at the very end.
     */
    private int follow_num;
    private String add_user_name;

    /**
     * Reads 23 strings and then one int, in exactly the order writeToParcel writes them. Swapping
     * any two lines, or adding a field on only one side, makes every later value land in the wrong
     * field.
     */
    public ClueDetailBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        phone = in.readString();
        corporate_name = in.readString();
        province = in.readString();
        city = in.readString();
        wechat_number = in.readString();
        clue_type = in.readString();
        follow_status = in.readString();
        clue_score = in.readString();
        consult_time = in.readString();
        remark = in.readString();
        follow_status_desc = in.readString();
        follow_up_status = in.readString();
        follow_up_time = in.readString();
        join_intention = in.readString();
        follow_up_content = in.readString();
        follow_up_uid = in.readString();
        follow_up_name = in.readString();
        second_follow_up_uid = in.readString();
        second_follow_up_name = in.readString();
        add_uid = in.readString();
        // Must be read before follow_num because writeToParcel writes add_user_name and then
        // follow_num; the order of the field declarations does not count here.
        add_user_name = in.readString();
        // Read last with readInt to match the final writeInt; reading it as a string instead would
        // misread the bytes.
        follow_num = in.readInt();
    }

    /**
     * Android looks up CREATOR to rebuild instances; createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an array of the given size.
     */
    public static final Creator<ClueDetailBean> CREATOR = new Creator<ClueDetailBean>() {
        @Override
        public ClueDetailBean createFromParcel(Parcel in) {
            return new ClueDetailBean(in);
        }

        @Override
        public ClueDetailBean[] newArray(int size) {
            return new ClueDetailBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCorporate_name() {
        return corporate_name;
    }

    public void setCorporate_name(String corporate_name) {
        this.corporate_name = corporate_name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWechat_number() {
        return wechat_number;
    }

    public void setWechat_number(String wechat_number) {
        this.wechat_number = wechat_number;
    }

    public String getClue_type() {
        return clue_type;
    }

    public void setClue_type(String clue_type) {
        this.clue_type = clue_type;
    }

    public String getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(String follow_status) {
        this.follow_status = follow_status;
    }

    public String getClue_score() {
        return clue_score;
    }

    public void setClue_score(String clue_score) {
        this.clue_score = clue_score;
    }

    public String getConsult_time() {
        return consult_time;
    }

    public void setConsult_time(String consult_time) {
        this.consult_time = consult_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFollow_status_desc() {
        return follow_status_desc;
    }

    public void setFollow_status_desc(String follow_status_desc) {
        this.follow_status_desc = follow_status_desc;
    }

    public String getFollow_up_status() {
        return follow_up_status;
    }

    public void setFollow_up_status(String follow_up_status) {
        this.follow_up_status = follow_up_status;
    }

    public String getFollow_up_time() {
        return follow_up_time;
    }

    public void setFollow_up_time(String follow_up_time) {
        this.follow_up_time = follow_up_time;
    }

    public String getJoin_intention() {
        return join_intention;
    }

    public void setJoin_intention(String join_intention) {
        this.join_intention = join_intention;
    }

    public String getFollow_up_content() {
        return follow_up_content;
    }

    public void setFollow_up_content(String follow_up_content) {
        this.follow_up_content = follow_up_content;
    }

    public String getFollow_up_uid() {
        return follow_up_uid;
    }

    public void setFollow_up_uid(String follow_up_uid) {
        this.follow_up_uid = follow_up_uid;
    }

    public String getFollow_up_name() {
        return follow_up_name;
    }

    public void setFollow_up_name(String follow_up_name) {
        this.follow_up_name = follow_up_name;
    }

    public String getSecond_follow_up_uid() {
        return second_follow_up_uid;
    }

    public void setSecond_follow_up_uid(String second_follow_up_uid) {
        this.second_follow_up_uid = second_follow_up_uid;
    }

    public String getSecond_follow_up_name() {
        return second_follow_up_name;
    }

    public void setSecond_follow_up_name(String second_follow_up_name) {
        this.second_follow_up_name = second_follow_up_name;
    }

    public String getAdd_uid() {
        return add_uid;
    }

    public void setAdd_uid(String add_uid) {
        this.add_uid = add_uid;
    }

    /**
     * Returns 0 both when the count really is zero and when it was never set, since an int cannot
     * be null.
     */
    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public String getAdd_user_name() {
        return add_user_name;
    }

    public void setAdd_user_name(String add_user_name) {
        this.add_user_name = add_user_name;
    }

    /**
     * The no-argument constructor leaves every String null and follow_num at 0 until the setters
     * fill them; writeToParcel accepts those nulls.
     */
    public ClueDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(corporate_name);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(wechat_number);
        dest.writeString(clue_type);
        dest.writeString(follow_status);
        dest.writeString(clue_score);
        dest.writeString(consult_time);
        dest.writeString(remark);
        dest.writeString(follow_status_desc);
        dest.writeString(follow_up_status);
        dest.writeString(follow_up_time);
        dest.writeString(join_intention);
        dest.writeString(follow_up_content);
        dest.writeString(follow_up_uid);
        dest.writeString(follow_up_name);
        dest.writeString(second_follow_up_uid);
        dest.writeString(second_follow_up_name);
        dest.writeString(add_uid);
        dest.writeString(add_user_name);
        dest.writeInt(follow_num);
    }
}
