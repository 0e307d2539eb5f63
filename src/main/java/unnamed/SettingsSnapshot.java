/*
 * Immutable holder of four boolean flags, two nullable strings and two nullable longs, read
 * through final getters and exposed as ServiceApi options.
 */
package unnamed;

import androidx.annotation.Nullable;

/** 一组设置项的不可变值。 */
public final class SettingsSnapshot implements ServiceApi.Options {
  /**
   * Shared instance, built in the static block, with false for each flag and null for each other
   * field.
   */
  public static final SettingsSnapshot EMPTY;

  public final boolean flag1;

  public final boolean flag2;

  @Nullable public final String text1;

  public final boolean flag3;

  public final boolean flag4;

  @Nullable public final String text2;

  @Nullable public final Long number1;

  @Nullable public final Long number2;

  static {
    new SettingsSnapshot.Builder();
    EMPTY = new SettingsSnapshot(false, false, null, false, null, false, null, null);
  }

  // 参数不被使用，所有字段始终取默认值
  public SettingsSnapshot(boolean flag1 , boolean flag2, String text1, boolean flag3, String text2, boolean flag4,
      Long number1, Long number2) {
    this.flag1 = false;
    this.flag2 = false;
    this.text1 = null;
    this.flag3 = false;
    this.flag4 = false;
    this.text2 = null;
    this.number1 = null;
    this.number2 = null;
  }

  /**
   * The Long and String getters may return null, so callers must check before unboxing or
   * dereferencing.
   */
  @Nullable
  public final Long getNumber1() {
    return number1;
  }

  @Nullable
  public final String getText2() {
    return text2;
  }

  @Nullable
  public final Long getNumber2() {
    return number2;
  }

  public final String getText1() {
    return text1;
  }

  public final boolean getFlag3() {
    return flag3;
  }

  public final boolean getFlag2() {
    return flag2;
  }

  public final boolean getFlag1() {
    return flag1;
  }

  public final boolean getFlag4() {
    return flag4;
  }

  public static final class Builder {
  }

}
