/*
 * Holds one vehicle master row as twelve text fields: model group, model, model description and
 * variant codes with their descriptions, colour and colour code, segment, seating capacity and an
 * active flag. Each getter and setter reads or writes exactly the field of the same name, and all
 * fields are null until set. toString joins every field into one readable line.
 */
package ma.mahindra.pocketworldmix.mastersync;

public class VehicleMasterData {
    /**
     * Compared with ModelVarientBean, this class lacks sortOrder, fuelType and hexCode and calls
     * its active marker activeflg rather than activeIndicator, so copying between the two leaves
     * those fields unset.
     */
    private String modeldesc;

    private String activeflg;

    private String modeldesccode;

    private String modelgroupdesc;

    private String modelcd;

    private String color;

    private String segment;

    /**
     * Held as text like every other field here, so parse it before using it as a number.
     */
    private String seatingcapacity;

    private String modelgroupcd;

    private String modelvariantcd;

    private String colorcd;

    private String modelvariantdesc;

    public String getModeldesc ()
    {
        return modeldesc;
    }

    public void setModeldesc (String modeldesc)
    {
        this.modeldesc = modeldesc;
    }

    public String getActiveflg ()
    {
        return activeflg;
    }

    public void setActiveflg (String activeflg)
    {
        this.activeflg = activeflg;
    }

    public String getModeldesccode ()
    {
        return modeldesccode;
    }

    public void setModeldesccode (String modeldesccode)
    {
        this.modeldesccode = modeldesccode;
    }

    public String getModelgroupdesc ()
    {
        return modelgroupdesc;
    }

    public void setModelgroupdesc (String modelgroupdesc)
    {
        this.modelgroupdesc = modelgroupdesc;
    }

    public String getModelcd ()
    {
        return modelcd;
    }

    public void setModelcd (String modelcd)
    {
        this.modelcd = modelcd;
    }

    public String getColor ()
    {
        return color;
    }

    public void setColor (String color)
    {
        this.color = color;
    }

    public String getSegment ()
    {
        return segment;
    }

    public void setSegment (String segment)
    {
        this.segment = segment;
    }

    public String getSeatingcapacity ()
    {
        return seatingcapacity;
    }

    public void setSeatingcapacity (String seatingcapacity)
    {
        this.seatingcapacity = seatingcapacity;
    }

    public String getModelgroupcd ()
    {
        return modelgroupcd;
    }

    public void setModelgroupcd (String modelgroupcd)
    {
        this.modelgroupcd = modelgroupcd;
    }

    public String getModelvariantcd ()
    {
        return modelvariantcd;
    }

    public void setModelvariantcd (String modelvariantcd)
    {
        this.modelvariantcd = modelvariantcd;
    }

    public String getColorcd ()
    {
        return colorcd;
    }

    public void setColorcd (String colorcd)
    {
        this.colorcd = colorcd;
    }

    public String getModelvariantdesc ()
    {
        return modelvariantdesc;
    }

    public void setModelvariantdesc (String modelvariantdesc)
    {
        this.modelvariantdesc = modelvariantdesc;
    }

    @Override
    public String toString()
    {
        // Starts with the fixed label "ClassPojo" rather than the class name, and string
        // concatenation prints a null field as the word null, so a row with no colour shows "color
        // = null".
        return "ClassPojo [modeldesc = "+modeldesc+", activeflg = "+activeflg+", modeldesccode = "+modeldesccode+", modelgroupdesc = "+modelgroupdesc+", modelcd = "+modelcd+", color = "+color+", segment = "+segment+", seatingcapacity = "+seatingcapacity+", modelgroupcd = "+modelgroupcd+", modelvariantcd = "+modelvariantcd+", colorcd = "+colorcd+", modelvariantdesc = "+modelvariantdesc+"]";
    }
}
