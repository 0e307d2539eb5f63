/*
 * Holds the result of a violation lookup for one plate: the query time, a query status, three
 * whole-number figures for open violations, and two record lists. The unhandle_count,
 * unhandle_money and unhandle_fen values are stored as given and never recomputed from the lists.
 * UnhandleRecordBean is a flat set of fields with no logic, and each setter simply overwrites the
 * stored value.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * 违章查询
 */

public class BreakRulesBean {
    private String plate_number;
    private String query_time;
    /**
     * Kept as an int, so it reads 0 when never set, and that is indistinguishable from a stored 0.
     */
    private int query_status;
    /**
     * These three ints hold whole numbers only and default to 0. They can disagree with the size
     * of unhandle_record, since nothing ties them together.
     */
    private int unhandle_count;
    private int unhandle_money;
    private int unhandle_fen;
    /**
     * Both lists use UnhandleRecordBean, so handled and unhandled records share one shape. Either
     * list is null until set.
     */
    private List<UnhandleRecordBean> unhandle_record;
    private List<UnhandleRecordBean> handle_record;

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public int getUnhandle_count() {
        return unhandle_count;
    }

    public void setUnhandle_count(int unhandle_count) {
        this.unhandle_count = unhandle_count;
    }

    public int getUnhandle_money() {
        return unhandle_money;
    }

    public void setUnhandle_money(int unhandle_money) {
        this.unhandle_money = unhandle_money;
    }

    public int getUnhandle_fen() {
        return unhandle_fen;
    }

    public void setUnhandle_fen(int unhandle_fen) {
        this.unhandle_fen = unhandle_fen;
    }

    public String getQuery_time() {
        return query_time;
    }

    public void setQuery_time(String query_time) {
        this.query_time = query_time;
    }

    public int getQuery_status() {
        return query_status;
    }

    public void setQuery_status(int query_status) {
        this.query_status = query_status;
    }

    public List<UnhandleRecordBean> getUnhandle_record() {
        return unhandle_record;
    }

    public void setUnhandle_record(List<UnhandleRecordBean> unhandle_record) {
        this.unhandle_record = unhandle_record;
    }

    public List<UnhandleRecordBean> getHandle_record() {
        return handle_record;
    }

    public void setHandle_record(List<UnhandleRecordBean> handle_record) {
        this.handle_record = handle_record;
    }

    /**
     * Each record mixes capitalized fields with a lowercase group further down. Both groups can be
     * filled on the same record, and neither is derived from the other.
     */
    public static class UnhandleRecordBean {
        private String UniqueCode;
        private String LocationName;
        /**
         * Defaults to 0 when absent, like DataSourceID below.
         */
        private int Locationid;
        private String Other;
        private String Time;
        /**
         * Typed Object, so the value arrives untyped. Check it for null and for its runtime type
         * before casting. The same applies to Telephone, Category and the other Object fields.
         */
        private Object CanprocessMsg;
        private String Archive;
        private String SecondaryUniqueCode;
        private int DataSourceID;
        /**
         * This field is separate from the lowercase code below, because Java field names are
         * case-sensitive. getCode and setCode read and write only the lowercase field.
         */
        private String Code;
        private Object Telephone;
        private Object Category;
        private String Degree;
        private String DegreePoundage;
        private String RecordType;
        private String Poundage;
        private String Latefine;
        private String Location;
        private String CanProcess;
        private Object Excutelocation;
        private Object Illegalentry;
        private Object Punishmentaccording;
        private String Reason;
        private Object Excutedepartment;
        /**
         * The lowercase group holds status, date, area, code, count, fen, money, act, department
         * and handled, all as strings. Parse them before any arithmetic.
         */
        private String status;
        private String date;
        private String area;
        private String code;
        private String count;
        private String fen;
        private String money;
        private String act;
        private String department;
        private String handled;

        public String getUniqueCode() {
            return UniqueCode;
        }

        public void setUniqueCode(String uniqueCode) {
            // No this. is needed here: the parameter uniqueCode differs in case from the field
            // UniqueCode, so the assignment targets the field. The other capitalized setters work
            // the same way.
            UniqueCode = uniqueCode;
        }

        public String getLocationName() {
            return LocationName;
        }

        public void setLocationName(String locationName) {
            LocationName = locationName;
        }

        /**
         * Returns 0 when the value was never set.
         */
        public int getLocationid() {
            return Locationid;
        }

        public void setLocationid(int locationid) {
            Locationid = locationid;
        }

        public String getOther() {
            return Other;
        }

        public void setOther(String other) {
            Other = other;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String time) {
            Time = time;
        }

        /**
         * Returns whatever object was stored, or null. The caller must cast it.
         */
        public Object getCanprocessMsg() {
            return CanprocessMsg;
        }

        public void setCanprocessMsg(Object canprocessMsg) {
            CanprocessMsg = canprocessMsg;
        }

        public String getArchive() {
            return Archive;
        }

        public void setArchive(String archive) {
            Archive = archive;
        }

        public String getSecondaryUniqueCode() {
            return SecondaryUniqueCode;
        }

        public void setSecondaryUniqueCode(String secondaryUniqueCode) {
            SecondaryUniqueCode = secondaryUniqueCode;
        }

        public int getDataSourceID() {
            return DataSourceID;
        }

        public void setDataSourceID(int dataSourceID) {
            DataSourceID = dataSourceID;
        }

        public Object getTelephone() {
            return Telephone;
        }

        public void setTelephone(Object telephone) {
            Telephone = telephone;
        }

        public Object getCategory() {
            return Category;
        }

        public void setCategory(Object category) {
            Category = category;
        }

        public String getDegree() {
            return Degree;
        }

        public void setDegree(String degree) {
            Degree = degree;
        }

        public String getDegreePoundage() {
            return DegreePoundage;
        }

        public void setDegreePoundage(String degreePoundage) {
            DegreePoundage = degreePoundage;
        }

        public String getRecordType() {
            return RecordType;
        }

        public void setRecordType(String recordType) {
            RecordType = recordType;
        }

        public String getPoundage() {
            return Poundage;
        }

        public void setPoundage(String poundage) {
            Poundage = poundage;
        }

        public String getLatefine() {
            return Latefine;
        }

        public void setLatefine(String latefine) {
            Latefine = latefine;
        }

        public String getLocation() {
            return Location;
        }

        public void setLocation(String location) {
            Location = location;
        }

        public String getCanProcess() {
            return CanProcess;
        }

        public void setCanProcess(String canProcess) {
            CanProcess = canProcess;
        }

        public Object getExcutelocation() {
            return Excutelocation;
        }

        public void setExcutelocation(Object excutelocation) {
            Excutelocation = excutelocation;
        }

        public Object getIllegalentry() {
            return Illegalentry;
        }

        public void setIllegalentry(Object illegalentry) {
            Illegalentry = illegalentry;
        }

        public Object getPunishmentaccording() {
            return Punishmentaccording;
        }

        public void setPunishmentaccording(Object punishmentaccording) {
            Punishmentaccording = punishmentaccording;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String reason) {
            Reason = reason;
        }

        public Object getExcutedepartment() {
            return Excutedepartment;
        }

        public void setExcutedepartment(Object excutedepartment) {
            Excutedepartment = excutedepartment;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        /**
         * Reads the lowercase code field only. The capitalized Code field is not reached through
         * this method.
         */
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getFen() {
            return fen;
        }

        public void setFen(String fen) {
            this.fen = fen;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getAct() {
            return act;
        }

        public void setAct(String act) {
            this.act = act;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getHandled() {
            return handled;
        }

        public void setHandled(String handled) {
            this.handled = handled;
        }
    }
}
