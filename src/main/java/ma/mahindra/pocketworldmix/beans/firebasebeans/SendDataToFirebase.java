package ma.mahindra.pocketworldmix.beans.firebasebeans;

/**
 * Record of a rejected enquiry upload, written to the Firebase database: the request JSON, the
 * server's message, the customer name and the service URL. The getters are what the database
 * client reads when it turns the record into a child node.
 */
public class SendDataToFirebase {

    private String input;
    private String response;
    private String customerName;
    private String webServiceName;

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getWebServiceName() {
        return webServiceName;
    }

    public void setWebServiceName(String webServiceName) {
        this.webServiceName = webServiceName;
    }
}
