/*
 * A plain holder for one city search result; unlike most models here, it is not Serializable.
 */
package app.model;

/**
 * One city of the city search (islamicfinder global-search): its full name, short name, region,
 * country and coordinates.
 */
public class CityItem {
    public String cityDetail;
    public String title;
    public String subDivision1Name;
    public String countryName;
    /**
     * Single-precision floats, which hold about seven significant digits.
     */
    public float latitude;
    public float longitude;
}
