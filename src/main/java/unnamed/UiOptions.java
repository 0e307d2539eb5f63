/*
 * Fixed arrays of Chinese display labels for tabs, filters, account types and payment choices,
 * plus tab icon ids and sort keys. As interface fields, each is implicitly public static final and
 * is reached through the interface or any class implementing it. Callers pick entries by index, so
 * order matters.
 */
package unnamed;

import www.youcku.com.youchebutler.R;

public interface UiOptions {
    String[] optionList1 = new String[]{ "首页","车源", "购物车", "客户", "我的" };
    String[] optionList2 = new String[]{ "图片", "车型", "配置" };
    String[] optionList3 = new String[]{ "进行中", "已结束"};

    /**
     * resIds1 holds selected icons and resIds2 normal ones, five each in optionList1's order, so
     * one index names the same tab in all three arrays.
     */
    int[] resIds1 = new int[]{ R.mipmap.tab_home_selected, R.mipmap.tab_car_source_selected, R.mipmap.tab_cart_selected
            , R.mipmap.tab_customer_selected, R.mipmap.tab_mine_selected };

    int[] resIds2 = new int[]{ R.mipmap.tab_home_normal, R.mipmap.tab_car_source_normal
            , R.mipmap.tab_cart_normal, R.mipmap.tab_customer_normal, R.mipmap.tab_mine_normal };

    String[] optionList6 = new String[]{ "待审核", "已审核", "驳回"};
    /**
     * Equal in content to optionList6 but a separate array, as optionList21 and optionList22 are
     * to optionList8 and optionList9.
     */
    String[] optionList7 = new String[]{ "待审核", "已审核", "驳回"};
    String[] optionList8 = new String[]{ "二手车账户", "新车账户", "竞拍账户"};
    String[] optionList9 = new String[]{ "二手车账户", "竞拍账户"};
    String[] optionList10 = new String[]{ "待确认", "已确认", "已拒绝", "已取消"};
    String[] optionList11 = new String[]{ "待审核", "已完成", "驳回", "已取消"};
    String[] optionList12 = new String[]{ "待审核", "审核通过", "加盟中", "驳回", "审核过期"};

    String[] REPORT_TITLES = new String[]{ "外观", "骨架"};
    String[] optionList14 = new String[]{ "车辆", "检测", "配置"};
    String[] optionList15 = new String[]{ "车款", "加盟费", "保证金", "过户保证金"};
    String[] optionList16 = new String[]{ "全部订单", "待审核", "审核通过", "审核失败"};
    String[] optionList17 = new String[]{ "全部订单", "待确认", "待结清", "交付中", "已完成"};
    String[] optionList18 = new String[]{ "待联系", "已联系"};
    String[] optionList19 = new String[]{ "全款", "定金+尾款"};
    String[] optionList20 = new String[]{ "银行卡", "支付宝", "微信"};

    String[] optionList21 = new String[]{ "二手车账户", "新车账户", "竞拍账户"};
    String[] optionList22 = new String[]{ "二手车账户", "竞拍账户"};
    String[] optionList23 = new String[]{ "优车库", "一嗨"};

    String[] optionList24 = new String[]{ "公账", "建行", "农行", "工行", "中行", "招行", "支付宝", "微信"};
    String[] optionList25 = new String[]{ "公账", "私账"};

    String[] optionList26 = new String[]{ "20万", "30万", "50万" };
    String[] optionListA = new String[]{ "市场档口", "社区门店", "独立展厅", "市场展厅", "门店连锁" };

    String[] optionListB = new String[]{ "全部订单", "待确认", "待结清","已结清", "已失效" };

    String[] optionListC = new String[]{"全部", "待确认", "交付中", "已完成","已失效"};

    String[] optionListD = new String[]{"全部订单", "待结清", "交付中", "已完成","已失效"};

    String[] optionListE = new String[]{ "批盟", "批售", "加盟"};
    String[] optionListF = new String[]{"车辆信息", "配置详情"};

    // 通知类型选择
    String[] optionListG = new String[]{ "政策通知", "系统通知"};

    // 任务状态
    String[] optionListH= new String[]{ "待指派", "已指派", "已完成",};

    /**
     * Lowercase keys rather than display text, three in a fixed order.
     */
    String[] sortFieldKeys = new String[]{ "date","license_reg_date","kilomtre"};

    // 是否营运的状态选择
    String[] optionListJ = new String[]{ "不限", "营运", "非营运" };

    // 是否可售
    String[] optionListK = new String[]{ "不限", "可售", "不可售", "预售" };

    /**
     * A trailing comma in an array initializer adds no element, so this holds three entries, as
     * optionListH does.
     */
    String[] optionListL = new String[]{ "不限", "是", "否", };
}
