/*
 * Plain holder describing one relation from SRC to DST: its name, its column, its value converter
 * and the source and target properties.
 */
package unnamed;

import org.greenrobot.greendao.a;

public class RelationProperty<SRC, DST> {
    public String name;
    public String columnName;
    public ValueConverter<DST> converter;
    public a<DST, ?> targetDao;
    public Property sourceProperty;
    public Property targetProperty;
}
