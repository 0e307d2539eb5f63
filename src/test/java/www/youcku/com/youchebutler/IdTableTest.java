package www.youcku.com.youchebutler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** aapt's R carries the id numbers that the code uses literally (public.xml pins them). */
public class IdTableTest {
    @Test
    public void pinnedIdsKeepTheOriginalNumbers() {
        assertEquals(0x7f0801b9, R.id.dropdown_menu);
        assertEquals(2131233869, R.id.tv_open_time_value);
        assertEquals(0x7f080510, R.id.month_grid);
    }
}
