/*
 * Models a type 4 inspection part in three levels. The part has a name and an int problem count,
 * and it holds titled option groups. Each group holds problems with a picture, text, detail and an
 * int state. Every level has getters and setters and none is parcelable, so instances are built or
 * edited in place and passed by reference.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * One inspection part of a type 4 report with its problem count and options.
 */
public class DetectionType4 {
    private String name;
    /**
     * Kept as an int here, while the type 5 part keeps its problem count as a string.
     */
    private int problem_count;
    private List<OptionsBean> options;

    public String getName() {
        return name;
    }

    public int getProblem_count() {
        return problem_count;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProblem_count(int problem_count) {
        this.problem_count = problem_count;
    }

    /**
     * Stores the given list itself, so later changes to that list show up in this part.
     */
    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public static class OptionsBean {
        private String title;
        private List<ProblemBean> problem;

        public String getTitle() {
            return title;
        }

        public List<ProblemBean> getProblem() {
            return problem;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setProblem(List<ProblemBean> problem) {
            this.problem = problem;
        }

        public static class ProblemBean {
            private String pic;
            private String info;
            private String detail;
            /**
             * A plain int with no named values in this class; what each number means is left to
             * the code that reads it.
             */
            private int state;

            public String getPic() {
                return pic;
            }

            public String getInfo() {
                return info;
            }

            public String getDetail() {
                return detail;
            }

            public int getState() {
                return state;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
