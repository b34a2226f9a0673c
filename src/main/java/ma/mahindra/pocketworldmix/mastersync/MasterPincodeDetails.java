/*
 * Holds a location master reply with separate state, district, tehsil and pincode lists plus a
 * success flag. The four lists are independent fields, and nothing in this class links a pincode
 * to its district or state. Any list that is never set stays null.
 */
package ma.mahindra.pocketworldmix.mastersync;

import java.util.ArrayList;

public class MasterPincodeDetails {

    /**
     * Each list field shares its name with its element type. Inside this class the name therefore
     * means the field in expressions and the type in declarations.
     */
    private ArrayList<Tehsil> Tehsil;

    private String IsSuccessfull;

    private ArrayList<State> State;

    private ArrayList<District> District;

    private ArrayList<Pincode> Pincode;

    public String getIsSuccessfull ()
    {
        return IsSuccessfull;
    }

    public void setIsSuccessfull (String IsSuccessfull)
    {
        this.IsSuccessfull = IsSuccessfull;
    }

    public ArrayList<Tehsil> getTehsil ()
    {
        return Tehsil;
    }

    public void setTehsil (ArrayList<Tehsil> Tehsil)
    {
        this.Tehsil = Tehsil;
    }

    public ArrayList<State> getState ()
    {
        return State;
    }

    public void setState (ArrayList<State> State)
    {
        this.State = State;
    }

    public ArrayList<District> getDistrict ()
    {
        return District;
    }

    public void setDistrict (ArrayList<District> District)
    {
        this.District = District;
    }

    public ArrayList<Pincode> getPincode ()
    {
        return Pincode;
    }

    public void setPincode (ArrayList<Pincode> Pincode)
    {
        this.Pincode = Pincode;
    }
}
