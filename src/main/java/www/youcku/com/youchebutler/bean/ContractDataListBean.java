/*
 * Holds a nested payload: an int status plus a DataBean with two balance strings, is_auth,
 * have_auth_pact and three nested records, BatchOrganBean, AuthPactBean and FranchiserBean.
 * FranchiserBean in turn carries a list of GuaranteeMemberDataBean entries. Every class in this
 * tree implements Serializable, which Java serialization needs so the whole object graph can be
 * written in one pass. Accessors store and return values unchanged, and balances stay as Strings
 * that are never parsed here.
 */
package www.youcku.com.youchebutler.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared anywhere in this tree, so changing any class's fields changes
 * its computed UID. Previously serialized bytes then fail to read back with InvalidClassException.
 */
public class ContractDataListBean implements Serializable {

    private DataBean data;
    /**
     * Reads 0 when never set, the same as an explicit 0.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Must stay Serializable because ContractDataListBean holds it as a field. The same holds for
     * each nested type it references, or writing the outer object throws NotSerializableException.
     */
    public static class DataBean implements Serializable{

        private BatchOrganBean batch_organ;
        /**
         * Both balances are text with no stated relation to each other. Any sum or comparison
         * needs parsing first, for example new BigDecimal(balance), which throws
         * NullPointerException if the value was never set.
         */
        private String frozen_balance;
        private AuthPactBean auth_pact;
        private String balance;
        private String is_auth;
        private String have_auth_pact;
        private FranchiserBean franchiser;

        public BatchOrganBean getBatch_organ() {
            return batch_organ;
        }

        public void setBatch_organ(BatchOrganBean batch_organ) {
            this.batch_organ = batch_organ;
        }

        public String getFrozen_balance() {
            return frozen_balance;
        }

        public void setFrozen_balance(String frozen_balance) {
            this.frozen_balance = frozen_balance;
        }

        public AuthPactBean getAuth_pact() {
            return auth_pact;
        }

        public void setAuth_pact(AuthPactBean auth_pact) {
            this.auth_pact = auth_pact;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getIs_auth() {
            return is_auth;
        }

        private void setIs_auth(String is_auth) {
            this.is_auth = is_auth;
        }

        public String getHave_auth_pact() {
            return have_auth_pact;
        }

        private void setHave_auth_pact(String have_auth_pact) {
            this.have_auth_pact = have_auth_pact;
        }

        public FranchiserBean getFranchiser() {
            return franchiser;
        }

        public void setFranchiser(FranchiserBean franchiser) {
            this.franchiser = franchiser;
        }

        /**
         * Has the same two String fields as AuthPactBean but is a separate type, so neither can be
         * assigned to the other. Code that handles both must repeat its logic or copy the fields
         * across.
         */
        public static class BatchOrganBean implements Serializable {

            private String status;
            private String contract_number;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getContract_number() {
                return contract_number;
            }

            public void setContract_number(String contract_number) {
                this.contract_number = contract_number;
            }
        }

        public static class AuthPactBean implements Serializable {

            private String status;
            private String contract_number;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getContract_number() {
                return contract_number;
            }

            public void setContract_number(String contract_number) {
                this.contract_number = contract_number;
            }
        }

        public static class FranchiserBean implements Serializable{

            private String contract_number;
            private String status;
            /**
             * The List interface itself is not Serializable, so serializing a FranchiserBean
             * succeeds only if the stored list object is. An ArrayList works; a list type that is
             * not Serializable causes NotSerializableException.
             */
            private List<GuaranteeMemberDataBean> guarantee_member_data;

            public String getContract_number() {
                return contract_number;
            }

            public void setContract_number(String contract_number) {
                this.contract_number = contract_number;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
            /**
             * Returns the stored list itself, so changes through the returned reference change
             * this bean. It is null until setGuarantee_member_data is called.
             */
            public List<GuaranteeMemberDataBean> getGuarantee_member_data() {
                return guarantee_member_data;
            }

            public void setGuarantee_member_data(List<GuaranteeMemberDataBean> guarantee_member_data) {
                this.guarantee_member_data = guarantee_member_data;
            }

            /**
             * All seven values, including car_id and doc_time, are Strings. No number or date
             * parsing happens here, so callers must parse them and handle null.
             */
            public static class GuaranteeMemberDataBean implements Serializable{

                private String address;
                private String car_id;
                private String doc;
                private String doc_time;
                private String member_id;
                private String mobile;
                private String realname;

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getCar_id() {
                    return car_id;
                }

                public void setCar_id(String car_id) {
                    this.car_id = car_id;
                }

                public String getDoc() {
                    return doc;
                }

                public void setDoc(String doc) {
                    this.doc = doc;
                }

                public String getDoc_time() {
                    return doc_time;
                }

                public void setDoc_time(String doc_time) {
                    this.doc_time = doc_time;
                }

                public String getMember_id() {
                    return member_id;
                }

                public void setMember_id(String member_id) {
                    this.member_id = member_id;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getRealname() {
                    return realname;
                }

                public void setRealname(String realname) {
                    this.realname = realname;
                }
            }
        }
    }
}
