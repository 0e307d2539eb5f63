/*
 * Holds one response's values as given: an int status and a message, a key id, key secret,
 * expiration and token, three path or file Strings, and an int surplus_time. Getters and setters
 * only pass values through. Nothing parses Expiration, checks the token, or relates surplus_time
 * to the expiration.
 */
package www.youcku.com.youchebutler.bean;

public class OssBean {

    private int status;
    /**
     * AccessKeyId, AccessKeySecret and Expiration keep capitalized field names. Their setters
     * assign without "this." because the parameter names differ in case. If a parameter were
     * renamed to match its field exactly, the assignment would target the parameter and leave the
     * field unchanged.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    private String Expiration;
    private String token;
    private String problem_pic_oss_path;
    private String msg;
    private String new_car_transfer_file;
    private String transfer_information_file;
    /**
     * Like status, this int reads 0 until set, so 0 also stands for "never set".
     */
    private int surplus_time;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getExpiration() {
        return Expiration;
    }

    public String getMsg() {
        return msg;
    }

    public String getNew_car_transfer_file() {
        return new_car_transfer_file;
    }

    public String getProblem_pic_oss_path() {
        return problem_pic_oss_path;
    }

    public int getStatus() {
        return status;
    }

    public int getSurplus_time() {
        return surplus_time;
    }

    public String getToken() {
        return token;
    }

    public String getTransfer_information_file() {
        return transfer_information_file;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNew_car_transfer_file(String new_car_transfer_file) {
        this.new_car_transfer_file = new_car_transfer_file;
    }

    public void setProblem_pic_oss_path(String problem_pic_oss_path) {
        this.problem_pic_oss_path = problem_pic_oss_path;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurplus_time(int surplus_time) {
        this.surplus_time = surplus_time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTransfer_information_file(String transfer_information_file) {
        this.transfer_information_file = transfer_information_file;
    }

}
