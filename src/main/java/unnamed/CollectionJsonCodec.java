/*
 * Converts between Java collections and JSON arrays, serving as both serializer and deserializer
 * through one shared instance. Writing emits a bracketed, comma-separated list. Integer and Long
 * items are written directly, and every other item goes to the serializer the config returns for
 * its class; the session's context is switched to the collection and restored afterwards. Reading
 * picks a concrete collection class from the requested type, then lets the parser fill it with
 * items of the derived element type.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.TreeSet;

public class CollectionJsonCodec implements ValueSerializer, ValueDeserializer {

    public final static CollectionJsonCodec instance = new CollectionJsonCodec();

    @Override
    public void write(SerializerSession serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        JsonTextWriter out = serializer.out;

        if (object == null) {
            if ((out.features & WriteFeature.WriteNullListAsEmpty.mask) != 0) {
                out.write("[]");
            } else {
                out.writeNull();
            }
            return;
        }

        Type elementType = null;
        // The element type is resolved only when class names are written; otherwise items are
        // serialized with a null field type.
        if ((out.features & WriteFeature.WriteClassName.mask) != 0) {
            elementType = GenericTypes.collectionItemType(fieldType);
        }

        Collection<?> collection = (Collection<?>) object;

        int i = 0;
        WriteContext context = serializer.context;
        // The previous context is held in a local so the finally block can restore it even if an
        // item fails to serialize.
        serializer.setContext(context, object, fieldName, 0);

        // With class names on, an exact HashSet or TreeSet gets a type prefix before the bracket,
        // while subclasses and other collections get none; a HashSet holding 1 and 2L could be
        // written as Set[1,2L].
        if ((out.features & WriteFeature.WriteClassName.mask) != 0) {
            if (HashSet.class == collection.getClass()) {
                out.append("Set");
            } else if (TreeSet.class == collection.getClass()) {
                out.append("TreeSet");
            }
        }

        try {
            out.write('[');

            for (Object item : collection) {
                if (i++ != 0) {
                    out.write(',');
                }

                if (item == null) {
                    out.writeNull();
                } else {
                    Class<?> clazz = item.getClass();

                    if (clazz == Integer.class) {
                        out.writeInt(((Integer) item).intValue());
                    } else if (clazz == Long.class) {
                        out.writeLong(((Long) item).longValue());

                        if ((out.features & WriteFeature.WriteClassName.mask) != 0) {
                            out.write('L');
                        }
                    } else {
                        ValueSerializer itemSerializer = serializer.config.getSerializer(clazz);
                        // i was already incremented, so i - 1 is this item's zero-based index,
                        // passed as its field name.
                        itemSerializer.write(serializer, item, i - 1, elementType);
                    }
                }
            }

            out.write(']');
        } finally {
            serializer.context = context;
        }
    }

    @Override
    public <T> T read(JsonParserSession parser, Type clazz, Object fieldName) {
        if (parser.lexer.token() == 8) {
            parser.lexer.nextToken(16);
            return null;
        }

        if (clazz == JsonList.class) {
            JsonList array = new JsonList();
            parser.parseIntoArray(array);
            return (T) array;
        }

        Type type = clazz;
        // Parameterized types are unwrapped to their raw class; any other non-class type, such as
        // a wildcard or type variable, throws.
        while (!(clazz instanceof Class<?>)) {
            if (clazz instanceof ParameterizedType) {
                clazz = ((ParameterizedType) clazz).getRawType();
            } else {
                throw new JsonCodecException("TODO");
            }
        }
        Class<?> raw = (Class<?>) clazz;

        Collection collection;
        // isAssignableFrom asks whether raw is a supertype of each candidate, in this order: Set
        // or Object maps to HashSet, SortedSet to TreeSet, List to ArrayList.
        if (raw == AbstractCollection.class || raw == Collection.class) {
            collection = new ArrayList();
        } else if (raw.isAssignableFrom(HashSet.class)) {
            collection = new HashSet();
        } else if (raw.isAssignableFrom(LinkedHashSet.class)) {
            collection = new LinkedHashSet();
        } else if (raw.isAssignableFrom(TreeSet.class)) {
            collection = new TreeSet();
        } else if (raw.isAssignableFrom(ArrayList.class)) {
            collection = new ArrayList();
        } else if (raw.isAssignableFrom(EnumSet.class)) {
            Type itemType;
            if (type instanceof ParameterizedType) {
                itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                itemType = Object.class;
            }
            collection = EnumSet.noneOf((Class) itemType);
        } else {
            try {
                // Any other class needs an accessible no-argument constructor, and any failure
                // becomes a JsonCodecException naming the class.
                collection = (Collection) raw.newInstance();
            } catch (Exception e) {
                throw new JsonCodecException("create instane error, class " + raw.getName());
            }
        }

        // The full type, not the raw class, is passed here, so its type arguments are still
        // available when the item type is derived.
        parser.parseCollection(GenericTypes.collectionItemType(type), collection, fieldName);
        return (T) collection;
    }
}
