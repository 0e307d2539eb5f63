/*
 * Wraps two lists of key and value pairs, one for statistics time ranges and one for ranking time
 * ranges, under a status and a message. Each list sits inside its own holder, so reaching an entry
 * takes getData, then getInfo_time or getRanking_time, then getParams, and any step may return
 * null.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * The time ranges offered for CRM statistics and for the ranking.
 */
public class CrmOrganParamShowBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoTimeBean info_time;
        private RankingTimeBean ranking_time;

        public InfoTimeBean getInfo_time() {
            return info_time;
        }

        public RankingTimeBean getRanking_time() {
            return ranking_time;
        }

        public static class InfoTimeBean {
            private List<ParamsBean> params;

            public List<ParamsBean> getParams() {
                return params;
            }

            /**
             * Same shape as the ranking pair below yet a separate type, so a list of one cannot be
             * assigned to the other without copying.
             */
            public static class ParamsBean {
                private String key;
                private String value;

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }
            }
        }

        public static class RankingTimeBean {
            private List<ParamsBean> params;

            public List<ParamsBean> getParams() {
                return params;
            }

            public static class ParamsBean {
                private String key;
                private String value;

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
