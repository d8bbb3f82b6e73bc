/*
 * Boots an embedded Felix framework with storage under target/felix-it, wiped on first init,
 * starts the bundles holding the iPOJO runtime and the sample interface, and waits for the sample
 * service. It checks the service's instance.name property, what getMessage2 returns and what
 * showMessage2 prints.
 */
package org.ow2.chameleon.fuchsia.exporter.cxf.examples.base;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import org.apache.felix.framework.Felix;
import org.apache.felix.ipojo.Pojo;
import org.junit.Test;
import org.osgi.util.tracker.ServiceTracker;

public class PojoSampleToBeExportedIT
{
    @Test
    public void hostPublishesTheService() throws Exception
    {
        HashMap<String, String> config = new HashMap<>();
        config.put("org.osgi.framework.storage", "target/felix-it");
        config.put("org.osgi.framework.storage.clean", "onFirstInit");
        Felix felix = new Felix(config);
        felix.start();
        for (Class<?> c : new Class<?>[] {Pojo.class, PojoSampleToBeExportedIface.class})
        {
            // The location is the jar or directory each class was loaded from.
            felix.getBundleContext().installBundle(c.getProtectionDomain().getCodeSource().getLocation().toString()).start();
        }
        ServiceTracker<?, ?> tracker = new ServiceTracker<>(felix.getBundleContext(), PojoSampleToBeExportedIface.class.getName(), null);
        // Passing true tracks services even from another class space, so the object is reached
        // through reflection, not a cast.
        tracker.open(true);
        Object service = tracker.waitForService(10000);
        assertEquals("PojoSampleToBeExported", tracker.getServiceReference().getProperty("instance.name"));
        assertEquals("ok", service.getClass().getMethod("getMessage2").invoke(service));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        service.getClass().getMethod("showMessage2").invoke(service);
        // Standard output is restored before asserting on the captured text.
        System.setOut(out);
        assertEquals("ok", printed.toString().trim());
        felix.stop();
    }
}
