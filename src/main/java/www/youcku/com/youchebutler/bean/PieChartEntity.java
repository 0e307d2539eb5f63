package www.youcku.com.youchebutler.bean;
// SKEL

public class PieChartEntity {
}
