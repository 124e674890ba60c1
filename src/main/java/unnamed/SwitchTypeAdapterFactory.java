/*
 * Acts as one Gson TypeAdapterFactory for four kinds of type, selected by the type code. argument
 * holds what that kind needs: a ConstructorConstructor, a NumberTypeAdapter, a ToNumberStrategy or
 * a CalendarTypeAdapter. create returns null for any token the selected kind does not handle,
 * which tells Gson to try its next factory.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.bind.NumberTypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;

public final class SwitchTypeAdapterFactory implements TypeAdapterFactory {

    public final int type;
    public final Object argument;

    public SwitchTypeAdapterFactory(int type, Object argument) {
        this.type = type;
        this.argument = argument;
    }

    @Override // com.google.gson.TypeAdapterFactory
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        Object argument = this.argument;
        TypeAdapter result = null;
        switch (this.type) {
            case 0:
                Type type = typeToken.getType();
                Class cls = typeToken.getRawType();
                if (!Collection.class.isAssignableFrom(cls)) {
                    break;
                } else {
                    // A wildcard type such as ? extends List<String> is replaced by its first
                    // upper bound before the element type is read.
                    if (type instanceof WildcardType) {
                        type = ((WildcardType) type).getUpperBounds()[0];
                    }
                    $Gson$Preconditions.checkArgument(Collection.class.isAssignableFrom(cls));
                    Type elementType = $Gson$Types.getCollectionElementType(type, cls);
                    TypeAdapter adapter = gson.getAdapter(TypeToken.get(elementType));
                    // The element adapter is wrapped together with the element type. The
                    // collection's constructor is looked up for the full token, not just its raw
                    // class.
                    result = new CompositeTypeAdapter(new RuntimeTypeAdapter(gson, adapter, elementType), ((ConstructorConstructor) argument).get(typeToken));
                    break;
                }
            case 1:
                // Only the exact Number class matches. Subclasses such as Integer get null here.
                if (typeToken.getRawType() != Number.class) {
                    break;
                } else {
                    return (NumberTypeAdapter) argument;
                }
            case 2:
                if (typeToken.getRawType() != Object.class) {
                    break;
                } else {
                    result = new ObjectAdapter(gson, (ToNumberStrategy) argument);
                    break;
                }
            default:
                Class rawType = typeToken.getRawType();
                // Any type code other than 0, 1 or 2 matches Calendar and GregorianCalendar
                // exactly. A subclass of GregorianCalendar is not matched.
                if (rawType != Calendar.class && rawType != GregorianCalendar.class) {
                    break;
                } else {
                    return (CalendarTypeAdapter) argument;
                }
        }
        return result;
    }

    @Override
    public String toString() {
        // Only type 3 gets a descriptive string. Codes 0 to 2 and codes above 3 fall back to
        // Object.toString, even though create treats every code above 2 as the calendar kind.
        switch (this.type) {
            case 3:
                return "Factory[type=" + Calendar.class.getName() + "+" + GregorianCalendar.class.getName() + ",adapter=" + (CalendarTypeAdapter) this.argument + "]";
            default:
                return super.toString();
        }
    }
}
