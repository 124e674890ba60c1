package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

/**
 * Only handles ApiCall return types. Returning null lets other factories handle the rest.
 */
public final class ExecutorAdapterFactory extends AdapterFactory {
    public final Executor callbackExecutor;

    public ExecutorAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public final ResponseAdapter get(Type returnType, Annotation[] annotations) {
        if (StringUtils.getRawType(returnType) != ApiCall.class) {
            return null;
        }
        // A raw ApiCall without a type argument is logged and rejected.
        if (!(returnType instanceof ParameterizedType)) {
            SdkLogger.logError("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
            return null;
        }
        Type responseType = StringUtils.getParameterUpperBound(0, (ParameterizedType) returnType);
        // Methods marked NoCallbackExecutor get a null executor, so their callbacks skip
        // callbackExecutor.
        Executor executor = StringUtils.isAnnotationPresent(annotations, NoCallbackExecutor.class) ? null : callbackExecutor;
        return new ExecutorResponseAdapter(responseType, executor, false);
    }
}
