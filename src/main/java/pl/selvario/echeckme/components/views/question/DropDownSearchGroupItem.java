/*
 * Holds a string value, an int type and a realIndex, all set in the constructor and only read
 * through getters afterwards.
 */
package pl.selvario.echeckme.components.views.question;

public class DropDownSearchGroupItem {

    private String value;
    private int type;
    private int realIndex;
	
	public DropDownSearchGroupItem(String value, int type, int realIndex){
		this.value = value;
		this.type = type;
        this.realIndex = realIndex;
	}

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public int getRealIndex() {
        return realIndex;
    }
}
