/*
 * Pairs a make with a model, both strings set by the constructor and changeable by setters, with
 * neither one validated.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

public class ConsiderationSet {

    private String Make;
    private String Model;

    public ConsiderationSet(String make, String model) {
        Make = make;
        Model = model;
    }

    public String getModel ()
    {
        return Model;
    }

    public void setModel (String Model)
    {
        this.Model = Model;
    }

    public String getMake ()
    {
        return Make;
    }

    public void setMake (String Make)
    {
        this.Make = Make;
    }

}
