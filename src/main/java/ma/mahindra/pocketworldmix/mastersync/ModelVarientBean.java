/*
 * Holds one vehicle catalogue row as fifteen independent text fields. They cover model group,
 * model, variant and colour codes and descriptions, plus segment, seating capacity, fuel type, a
 * hex code, a sort order and an active indicator. Every field starts null, and each setter stores
 * its argument unchanged, with no validation, trimming or cross-checks between codes and
 * descriptions.
 */
package ma.mahindra.pocketworldmix.mastersync;

public class ModelVarientBean {

    /**
     * Accessor names do not follow field names: getModelCode reads modelcd, getColorCode reads
     * colorcd and getModelVariantCode reads modelvariantcd, so trace a value by its field, not by
     * the method.
     */
    private String modelgroupdesc,modelvariantdesc;
    /**
     * sortOrder is text, so any ordering done on it without parsing compares characters, which
     * puts "10" before "9".
     */
    private String color,sortOrder;
    private String modelgroupcd,fuelType, modeldesccode;
    /**
     * seatingcapacity is also text, so callers must parse it before doing arithmetic; a
     * non-numeric value is stored as given.
     */
    private String hexCode,segment,seatingcapacity;
    private String modelcd,activeIndicator, modeldesc;
    private String colorcd,modelvariantcd;

    /**
     * Reads modeldesccode; VehicleMasterData exposes the same field name through getModeldesccode,
     * so the two classes use different method names for the same value.
     */
    public String getModelDescCode()
    {
        return this.modeldesccode;
    }
    public void setModelDescCode(String modeldesccode)
    {
        this.modeldesccode=modeldesccode;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public String getSeatingCapacity() {
        return seatingcapacity;
    }

    public void setSeatingCapacity(String seatingcapacity){
        this.seatingcapacity = seatingcapacity;
    }

    public String getModelVariantDesc() {
        return modelvariantdesc;
    }

    public void setModelVariantDesc(String modelvariantdesc){
        this.modelvariantdesc = modelvariantdesc;
    }

    public String getModelDesc() {
        return modeldesc;
    }

    public void setModelDesc(String modeldesc){
        this.modeldesc = modeldesc;
    }

    public String getActiveIndicator() {
        return activeIndicator;
    }

    public void setActiveIndicator(String activeIndicator){
        this.activeIndicator = activeIndicator;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color){
        this.color = color;
    }

    public String getModelCode() {
        return modelcd;
    }

    public void setModelCode(String modelcd){
        this.modelcd = modelcd;
    }

    public String getModelGroupDesc() {
        return modelgroupdesc;
    }

    public void setModelGroupDesc(String modelgroupdesc){
        this.modelgroupdesc = modelgroupdesc;
    }

    public String getModelGroupCode() {
        return modelgroupcd;
    }

    public void setModelGroupCode(String modelgroupcd){
        this.modelgroupcd = modelgroupcd;
    }

    public String getHexCode() {
        return hexCode;
    }

    public void setHexCode(String hexCode){
        this.hexCode = hexCode;
    }

    public String getColorCode() {
        return colorcd;
    }

    public void setColorCode(String colorcd){
        this.colorcd = colorcd;
    }

    public String getModelVariantCode() {
        return modelvariantcd;
    }

    public void setModelVariantCode(String modelvariantcd){
        this.modelvariantcd = modelvariantcd;
    }


    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType){
        this.fuelType = fuelType;
    }
}
