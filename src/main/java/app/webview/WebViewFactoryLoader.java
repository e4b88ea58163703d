/*
 * Finds the class loader of the installed WebView and, through it, reflectively calls a static
 * factory method in the WebView support glue. The resulting InvocationHandler backs a proxy for
 * the provider factory boundary interface. The nested holders build the factory and then the
 * converter lazily, on first access. ConverterHolder reads FactoryHolder, so touching the
 * converter first starts the factory load.
 */
package app.webview;

import android.os.Build;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.c3_2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import pc.ProxyFactory;

public final class WebViewFactoryLoader {
    public static InvocationHandler loadFactoryHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader classLoader;
        // API 28 and above get the loader from WebViewClassLoaderHelper.
        if (Build.VERSION.SDK_INT >= 28) {
            classLoader = WebViewClassLoaderHelper.getWebViewClassLoader();
        } else {
            // Older platforms only expose the provider factory through a hidden static method.
            try {
                Method declaredMethod = WebView.class.getDeclaredMethod("getFactory", new Class[0]);
                declaredMethod.setAccessible(true);
                // The hidden method is static, so it is invoked with a null receiver, and the
                // class loader of the returned object is used.
                classLoader = declaredMethod.invoke(null, new Object[0]).getClass().getClassLoader();
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        // Loads the glue class without initializing it, through the WebView loader, and invokes
        // its static method. A missing class surfaces as ClassNotFoundException, which
        // FactoryHolder handles.
        return (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader).getDeclaredMethod("createWebViewProviderFactory", new Class[0]).invoke(null, new Object[0]);
    }

    public static final class FactoryHolder {
        public static final ProviderFactory factory;

        static {
            ProviderFactory providerFactory;
            try {
                // Runs once, when factory is first read. Any RuntimeException thrown here surfaces
                // from that first read as ExceptionInInitializerError, and later reads get
                // NoClassDefFoundError.
                InvocationHandler handler = WebViewFactoryLoader.loadFactoryHandler();
                // The proxy forwards each boundary-interface call to the reflectively obtained
                // handler.
                providerFactory = new ProviderFactoryAdapter(0, (WebViewProviderFactoryBoundaryInterface) ProxyFactory.createProxy(WebViewProviderFactoryBoundaryInterface.class, handler));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (ClassNotFoundException e) {
                // No support library glue in the installed WebView.
                providerFactory = new c3_2();
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            factory = providerFactory;
        }
    }

    public static final class ConverterHolder {
        public static final CallbackAdapter converter;

        static {
            // Reading FactoryHolder.factory here forces the factory load, including its fallback
            // path.
            converter = new CallbackAdapter(FactoryHolder.factory.getWebkitToCompatConverter());
        }
    }
}
