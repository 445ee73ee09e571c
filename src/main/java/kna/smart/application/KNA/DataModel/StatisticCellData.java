/*
 * Holds one row of three text cells read from the column1, column2 and column3 keys of a
 * JSONObject; any cell whose key is absent or JSON null stays null, and numbers are stored as
 * their text, so 42 becomes "42".
 */
package kna.smart.application.KNA.DataModel;

import org.json.JSONObject;

public class StatisticCellData {
	private JSONObject StatisticCellData;

    public static final String	JSON_TAG_column1="column1";
    public static final String	JSON_TAG_column2="column2";
    public static final String	JSON_TAG_column3="column3";
    private String column1;
    private String column2;
    private String column3;

    public StatisticCellData() {
	}
	
	/**
	 * A null argument throws NullPointerException at the first isNull call; keys beyond the three
	 * are ignored.
	 */
	public StatisticCellData(JSONObject StatisticCellData) {
		this.StatisticCellData=StatisticCellData;
        if(!StatisticCellData.isNull(JSON_TAG_column1))
            setcolumn1(StatisticCellData.optString(JSON_TAG_column1));
        if(!StatisticCellData.isNull(JSON_TAG_column2))
            setcolumn2(StatisticCellData.optString(JSON_TAG_column2));
        if(!StatisticCellData.isNull(JSON_TAG_column3))
            setcolumn3(StatisticCellData.optString(JSON_TAG_column3));
	}

	/**
	 * @return the column1
	 */
	public String getcolumn1() {
		return column1;
	}
	/**
	 * @param name the column1 to set
	 */
	public void setcolumn1(String name) {
		// The parameter is called name but fills column1.
		this.column1 = name;
	}
	/**
	 * @return the column2
	 */
	public String getcolumn2() {
		return column2;
	}
	/**
	 * @param column2 the column2 to set
	 */
	public void setcolumn2(String column2) {
		this.column2 = column2;
	}
    /**
     * @return the column3
     */
    public String getcolumn3() {
        return column3;
    }
    /**
     * @param column3 the column3 to set
     */
    public void setcolumn3(String column3) {
        this.column3 = column3;
    }

}
