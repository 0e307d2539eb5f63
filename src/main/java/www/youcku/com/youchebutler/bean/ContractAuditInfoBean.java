package www.youcku.com.youchebutler.bean;

/**
 * One row of a contract's review log table: four cells, the first row being the headings.
 */
public class ContractAuditInfoBean {
    private String sheetRow1;
    private String sheetRow2;
    private String sheetRow3;
    private String sheetRow4;

    public ContractAuditInfoBean(String sheetRow1, String sheetRow2, String sheetRow3, String sheetRow4) {
        this.sheetRow1 = sheetRow1;
        this.sheetRow2 = sheetRow2;
        this.sheetRow3 = sheetRow3;
        this.sheetRow4 = sheetRow4;
    }

    public String getSheetRow1() {
        return sheetRow1;
    }

    public String getSheetRow2() {
        return sheetRow2;
    }

    public String getSheetRow3() {
        return sheetRow3;
    }

    public String getSheetRow4() {
        return sheetRow4;
    }
}
