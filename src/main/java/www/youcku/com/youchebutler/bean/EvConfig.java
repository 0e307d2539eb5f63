/*
 * Holds the electric drive parameters of a car model as nineteen strings with getters only. They
 * cover type, total power and torque, and kw and nm figures for front, after and system
 * integrated. They also give driving number, layout, battery type, pure electric range, capacity,
 * power consumption, battery quality assurance, fast and slow charging times, and one field named
 * _$Ee_fast_charge70. No value is checked or converted here.
 */
package www.youcku.com.youchebutler.bean;

/**
 * Electric drive configuration of a car model.
 */
public class EvConfig {
    private String ee_type;
    /**
     * Every value, numeric ones included, is a string, so comparing or computing with them needs
     * parsing first.
     */
    private String ee_total_power;
    private String ee_total_torque;
    private String ee_front_max_kw;
    private String ee_front_max_nm;
    private String ee_after_max_kw;
    private String ee_after_max_nm;
    private String ee_system_integrated_kw;
    private String ee_system_integrated_nm;
    private String ee_driving_number;
    private String ee_layout;
    private String ee_battery_type;
    private String ee_pure_electric_range;
    private String ee_battery_capacity;
    private String ee_power_consumption;
    private String ee_battery_quality_assurance;
    private String ee_fast_charging_time;
    private String ee_slow_charging_time;
    /**
     * Unlike every other field, this name does not start with ee_.
     */
    private String _$Ee_fast_charge70;

    public String getEe_type() {
        return ee_type;
    }

    public String getEe_total_power() {
        return ee_total_power;
    }

    public String getEe_total_torque() {
        return ee_total_torque;
    }

    public String getEe_front_max_kw() {
        return ee_front_max_kw;
    }

    public String getEe_front_max_nm() {
        return ee_front_max_nm;
    }

    public String getEe_after_max_kw() {
        return ee_after_max_kw;
    }

    public String getEe_after_max_nm() {
        return ee_after_max_nm;
    }

    public String getEe_system_integrated_kw() {
        return ee_system_integrated_kw;
    }

    public String getEe_system_integrated_nm() {
        return ee_system_integrated_nm;
    }

    public String getEe_driving_number() {
        return ee_driving_number;
    }

    public String getEe_layout() {
        return ee_layout;
    }

    public String getEe_battery_type() {
        return ee_battery_type;
    }

    public String getEe_pure_electric_range() {
        return ee_pure_electric_range;
    }

    public String getEe_battery_capacity() {
        return ee_battery_capacity;
    }

    public String getEe_power_consumption() {
        return ee_power_consumption;
    }

    public String getEe_battery_quality_assurance() {
        return ee_battery_quality_assurance;
    }

    public String getEe_fast_charging_time() {
        return ee_fast_charging_time;
    }

    public String getEe_slow_charging_time() {
        return ee_slow_charging_time;
    }

    /**
     * The getter keeps the field's unusual name; no getEe_ style getter exists for this value.
     */
    public String get_$Ee_fast_charge70() {
        return _$Ee_fast_charge70;
    }
}
