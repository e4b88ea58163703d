/*
 * Builds a dynamic proxy that implements the one given interface and routes every call to the
 * handler.
 */
package pc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class ProxyFactory {

    public static <T> T createProxy(Class<T> clazz, InvocationHandler handler) {
        // A null handler yields null instead of a proxy.
        if (handler == null) {
            return null;
        }

        Class<?>[] interfaces = new Class<?>[] { clazz };
        ClassLoader loader = ProxyFactory.class.getClassLoader();

        Object o = Proxy.newProxyInstance(loader, interfaces, handler);

        return clazz.cast(o);
    }

}
