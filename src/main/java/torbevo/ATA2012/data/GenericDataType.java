/*
 * Declares get and set access to a string type tag on a data record.
 */
package torbevo.ATA2012.data;

public interface GenericDataType {

	public String getDatatype();
	
	public void setDatatype(String type);
}
