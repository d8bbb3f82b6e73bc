/*
 * Contract that the component provides: one void method and one returning a String.
 */
package org.ow2.chameleon.fuchsia.exporter.cxf.examples.base;

public interface PojoSampleToBeExportedIface {
	void showMessage2();
	String getMessage2();

}
