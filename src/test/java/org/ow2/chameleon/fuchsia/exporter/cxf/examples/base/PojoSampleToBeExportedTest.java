/*
 * Builds the sample directly through its InstanceManager constructor with a mocked manager, then
 * checks that getMessage2 and showMessage2 are reported to the manager on entry and exit, that
 * getComponentInstance returns that manager, and that an Error thrown from onEntry reaches onError
 * and onExit with a null result and is rethrown unchanged.
 */
package org.ow2.chameleon.fuchsia.exporter.cxf.examples.base;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.felix.ipojo.InstanceManager;
import org.junit.Test;

public class PojoSampleToBeExportedTest
{
    @Test
    public void managerInterceptsRegisteredMethods() throws Exception
    {
        InstanceManager im = mock(InstanceManager.class);
        // Listing both names marks them as intercepted methods for this instance.
        when(im.getRegistredMethods()).thenReturn(new HashSet<>(Arrays.asList("showMessage2", "getMessage2")));
        Constructor<PojoSampleToBeExported> c = PojoSampleToBeExported.class.getDeclaredConstructor(InstanceManager.class);
        c.setAccessible(true);
        PojoSampleToBeExported pojo = c.newInstance(im);
        assertEquals("ok", pojo.getMessage2());
        pojo.showMessage2();
        verify(im).onEntry(pojo, "getMessage2", new Object[0]);
        verify(im).onExit(pojo, "getMessage2", "ok");
        assertSame(im, pojo.getComponentInstance());
        Error boom = new Error();
        doThrow(boom).when(im).onEntry(pojo, "showMessage2", new Object[0]);
        assertSame(boom, assertThrows(Error.class, pojo::showMessage2));
        verify(im).onError(pojo, "showMessage2", boom);
        verify(im).onExit(pojo, "showMessage2", null);
    }
}
