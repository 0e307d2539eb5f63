/*
 * Wraps the user_info object, whose UserInfoBean holds the real name and phone as strings; either
 * of them, and user_info itself, may be null when absent.
 */
package www.youcku.com.youchebutler.bean;

/**
 * Reply with the signed-in user's information.
 */
public class UserInfo {
    private UserInfoBean user_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean {
        private String realname;
        private String tel;

        public String getRealname() {
            return realname;
        }

        public String getTel() {
            return tel;
        }
    }
}
