/*
 * Builds a list of CompteUser accounts from streamed XML element events. Each start of a "return"
 * element appends a fresh account, and each later element end copies its text into that newest
 * account by element name. A field end that arrives before any "return" start finds no current
 * account. Parsing never touches the success flag: callers set it with setFinished and read it
 * back through isSuccess.
 */
package com.welrador.bt.app.parser;

import com.welrador.bt.app.pojo.CompteUser;
import com.welrador.bt.app.soap.XmlElementListener;

import java.util.ArrayList;

public class AccountListParser implements XmlElementListener {
    private CompteUser currentAccount;
    /**
     * This list is public and is also returned by getComptes, so callers see and can change the
     * same list the parser fills.
     */
    public ArrayList<CompteUser> accounts=new ArrayList<>();
    /**
     * Set from an "avecOTP" element end. It is true only when the text equals "true" ignoring
     * case, so "TRUE" also gives true.
     */
    private boolean otpEnabled;
    private boolean finished;

    public AccountListParser() {

    }

    public ArrayList<CompteUser> getComptes() {
        return accounts;
    }


    @Override
    public void onElementStart(String elementName)   {


        if (elementName.equals("return"))
            {
                currentAccount=new CompteUser();
                accounts.add(currentAccount);
            }
    }

    @Override
    public void onElementEnd(String elementName, String value) {



            if (elementName.equals("avecOTP"))
                otpEnabled=value.toLowerCase().equals("true");
            if (elementName.equals("agence"))
                currentAccount.setMAgence(value);
            // codeDevise and nombreDec go through Integer.parseInt, so non-numeric text such as ""
            // stops parsing with a NumberFormatException.
            if (elementName.equals("codeDevise"))
                currentAccount.setMCodeDevise(Integer.parseInt(value));
            if (elementName.equals("compte"))
                currentAccount.setMCompte(value);
            if (elementName.equals("compte310"))
                currentAccount.setMCompte310(value);
            if (elementName.equals("compte6"))
                currentAccount.setMCompte6(value);
            if (elementName.equals("intitule"))
                currentAccount.setMLibelleCompte(value);
            if (elementName.equals("solde"))
                currentAccount.setMSolde(value);
            if (elementName.equals("nombreDec"))
                currentAccount.setMNumberDecimal(Integer.parseInt(value));
            if (elementName.equals("iban"))
                currentAccount.setMIBAN(value);
            if (elementName.equals("rib"))
                currentAccount.setMRIB(value);
            if (elementName.equals("abreviationDev"))
                currentAccount.setmAbreviation(value);


    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isSuccess(){
        return finished;
    }

}
