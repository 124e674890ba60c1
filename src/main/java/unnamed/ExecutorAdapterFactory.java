package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.SkipCallbackExecutor;

/**
 * Only handles Call return types. Returning null lets other factories handle the rest.
 */
public final class ExecutorAdapterFactory extends CallAdapter.Factory {
    public final Executor callbackExecutor;

    public ExecutorAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public final CallAdapter get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Call.class) {
            return null;
        }
        // A raw Call without a type argument is logged and rejected.
        if (!(returnType instanceof ParameterizedType)) {
            SdkLogger.logError("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
            return null;
        }
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // Methods marked SkipCallbackExecutor get a null executor, so their callbacks skip
        // callbackExecutor.
        Executor executor = isAnnotationPresent(annotations, SkipCallbackExecutor.class) ? null : callbackExecutor;
        return new ExecutorResponseAdapter(responseType, executor, false);
    }

    private static boolean isAnnotationPresent(Annotation[] annotations, Class type) {
        for (Annotation annotation : annotations) {
            if (type.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }
}
