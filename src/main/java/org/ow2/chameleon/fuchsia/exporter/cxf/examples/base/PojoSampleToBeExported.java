/*
 * A component declared through iPOJO annotations that offers two methods, one printing "ok" and
 * one returning "ok". Each public method checks a per-method flag and either runs its private body
 * directly or wraps it in the instance manager's onEntry, onExit and onError callbacks. The flags
 * are set only when a non-null manager lists that method's name.
 */
package org.ow2.chameleon.fuchsia.exporter.cxf.examples.base;

import java.util.Set;

import org.apache.felix.ipojo.ComponentInstance;
import org.apache.felix.ipojo.InstanceManager;
import org.apache.felix.ipojo.Pojo;
import org.apache.felix.ipojo.annotations.Component;
import org.apache.felix.ipojo.annotations.Instantiate;
import org.apache.felix.ipojo.annotations.Provides;

@Component
@Instantiate(name = "PojoSampleToBeExported")
@Provides
public class PojoSampleToBeExported implements PojoSampleToBeExportedIface, Pojo
{
    /**
     * Stays null when built through the public constructor; getComponentInstance returns it
     * unchanged.
     */
    InstanceManager __IM;

    // Set when the instance manager intercepts the corresponding method
    boolean __MshowMessage2;
    boolean __MgetMessage2;

    public PojoSampleToBeExported()
    {
        this(null);
    }

    /**
     * A null manager returns early, so both flags stay false and both methods run unwrapped.
     */
    private PojoSampleToBeExported(InstanceManager im)
    {
        _setInstanceManager(im);
    }

    public void showMessage2()
    {
        if (!__MshowMessage2)
        {
            __M_showMessage2();
        }
        else
        {
            try
            {
                // onEntry runs before the body; onExit runs only after a normal return and
                // receives the result, which is null for this void method.
                __IM.onEntry(this, "showMessage2", new Object[0]);
                __M_showMessage2();
                __IM.onExit(this, "showMessage2", null);
            }
            catch (Throwable e)
            {
                __IM.onError(this, "showMessage2", e);
                // The original throwable is rethrown after onError, so callers still see the
                // failure.
                throw e;
            }
        }
    }

    private void __M_showMessage2()
    {
        System.out.println("ok");
    }

    public String getMessage2()
    {
        if (!__MgetMessage2)
        {
            return __M_getMessage2();
        }
        else
        {
            try
            {
                __IM.onEntry(this, "getMessage2", new Object[0]);
                String result = __M_getMessage2();
                __IM.onExit(this, "getMessage2", result);
                return result;
            }
            catch (Throwable e)
            {
                __IM.onError(this, "getMessage2", e);
                throw e;
            }
        }
    }

    private String __M_getMessage2()
    {
        return "ok";
    }

    private void _setInstanceManager(InstanceManager im)
    {
        if (im == null)
        {
            return;
        }
        __IM = im;
        Set<?> s = __IM.getRegistredFields();
        if (s != null)
        {

        }
        s = __IM.getRegistredMethods();
        if (s != null)
        {
            // If the set holds only "getMessage2", getMessage2 is wrapped and showMessage2 runs
            // directly.
            if (s.contains("showMessage2"))
            {
                __MshowMessage2 = true;
            }
            if (s.contains("getMessage2"))
            {
                __MgetMessage2 = true;
            }
        }
    }

    public ComponentInstance getComponentInstance()
    {
        return __IM;
    }
}
