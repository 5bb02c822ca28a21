/*
 * Builds SOAP requests for a mobile banking back end, sends them through HttpHelper and returns
 * typed parser objects to the calling screens. Each public method places one mob:-prefixed
 * operation, with its arguments escaped and set as positional arg0, arg1 and so on, inside the
 * envelope from wrapInEnvelope. It posts the request to one of two endpoints and asks send for the
 * response element named after the operation plus Response, then casts the first result to the
 * expected parser class. Most methods report the outcome through a flag or finished marker: true
 * for a parsed result, false for a null first result, and untouched by this code when the response
 * was empty or an error was caught. The class keeps no per-call state. Side effects besides the
 * network are log lines, printed stack traces, error alerts on the given activity, and login's
 * writes to SecurePrefs.
 */
package com.welrador.bt.app.soap;

import android.app.Activity;
import android.util.Log;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.parser.AccountListParser;
import com.welrador.bt.app.parser.AgenceDabParser;
import com.welrador.bt.app.parser.BeneficiaireVirementParser;
import com.welrador.bt.app.parser.BourseParser;
import com.welrador.bt.app.parser.CarteDetailParser;
import com.welrador.bt.app.parser.CarteJeuneParser;
import com.welrador.bt.app.parser.CarteParser;
import com.welrador.bt.app.parser.ChargementCarteParser;
import com.welrador.bt.app.parser.ChequierListParser;
import com.welrador.bt.app.parser.ComteATermeParser;
import com.welrador.bt.app.parser.CreditCourtTermeParser;
import com.welrador.bt.app.parser.CreditMoyenTermeParser;
import com.welrador.bt.app.parser.DemandeChequierParser;
import com.welrador.bt.app.parser.DetailCarteListParser;
import com.welrador.bt.app.parser.DetailChequeListParser;
import com.welrador.bt.app.parser.DevisParser;
import com.welrador.bt.app.parser.HistoriqueActivationParser;
import com.welrador.bt.app.parser.HistoriqueJeunesseParser;
import com.welrador.bt.app.parser.ImageChequeParser;
import com.welrador.bt.app.parser.LoginParser;
import com.welrador.bt.app.parser.MentionLegaleParser;
import com.welrador.bt.app.parser.NombreNotificationParser;
import com.welrador.bt.app.parser.NotificationParser;
import com.welrador.bt.app.parser.OperationDetailsListParser;
import com.welrador.bt.app.parser.PlacementFinaleParser;
import com.welrador.bt.app.parser.PortfeuilleCompteParser;
import com.welrador.bt.app.parser.ResultParser;
import com.welrador.bt.app.parser.StatusParser;
import com.welrador.bt.app.parser.StringValueParser;
import com.welrador.bt.app.parser.VirementHistoryParser;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.util.SecurePrefs;

import java.io.UnsupportedEncodingException;

public class ServiceClient {

    /**
     * Every request goes to one of these two endpoints, which share scheme, host and port and
     * differ only in the last path segment. Only getAgencies, getLegalNotices, getStockExchange
     * and getCurrencies post to PUBLIC_END_POINT; every other method, login and logout included,
     * posts to SECURE_END_POINT.
     */
    private static final String SECURE_END_POINT = "https://mobile.bank.example:8443/mbanking/service.secure";
    private static final String PUBLIC_END_POINT = "https://mobile.bank.example:8443/mbanking/service";

    /**
     * Holds the shared client, created on first use by getInstance. The class has no instance
     * fields, so the object carries no data between calls, and every method builds its request
     * from its arguments alone.
     */
    private static ServiceClient instance;

    /**
     * Creates the instance the first time it is called and returns that same object on every later
     * call.
     */
    public static ServiceClient getInstance() {
        if (instance == null) {
            instance = new ServiceClient();
        }
        return instance;
    }

    /**
     * Fetches details for one placement category chosen by idPlacement and returns a
     * PlacementFinaleParser whose flag gives the outcome. "epargnes" selects
     * getDetailPlacementEpargne and "termes" selects getDetailPlacementCompteTermes. Any other
     * value, for example "titres" or an empty string, falls through to getDetailPlacementTitres. A
     * null idPlacement throws NullPointerException from equals before any request is built; the
     * outer catch takes only UnsupportedEncodingException, so that exception reaches the caller.
     */
    public PlacementFinaleParser getPlacementDetails(Activity activity, String idPlacement) {
        HttpHelper.SoapRequest h = null;
        PlacementFinaleParser placement = new PlacementFinaleParser();
        try {
            String messageToSend = "";
            String messageReturn = "";
            // messageToSend and messageReturn must change together, because send looks for the
            // response element whose name is the request operation with Response appended. A
            // mismatched pair would look for an element the reply does not contain.
            if (idPlacement.equals("epargnes")) {
                messageToSend = "<mob:getDetailPlacementEpargne/>";
                messageReturn = "getDetailPlacementEpargneResponse";
            } else if (idPlacement.equals("termes")) {
                messageToSend = "<mob:getDetailPlacementCompteTermes/>";
                messageReturn = "getDetailPlacementCompteTermesResponse";
            } else {
                messageToSend = "<mob:getDetailPlacementTitres/>";
                messageReturn = "getDetailPlacementTitresResponse";
            }


            String soapMessage = wrapInEnvelope(
                    messageToSend
            );
            // All three placement categories use the secure endpoint; only the body and the
            // expected response name depend on idPlacement.
            h = HttpHelper.createRequest(SECURE_END_POINT, soapMessage);
            // If send returns null, calling get(0) on it throws NullPointerException, and if it
            // yields no first element, get(0) throws IndexOutOfBoundsException. Both are swallowed
            // below without an alert. In either case placement still holds the parser made at the
            // top, because the assignment never completed.
            try {
                placement = (PlacementFinaleParser) h.send(
                        PlacementFinaleParser.class.getCanonicalName(),
                        messageReturn).get(0);
                // Unlike most methods in this class, both branches return directly. The final
                // return is therefore reached only after a caught exception, and it hands back the
                // initial parser, whose flag this method never set.
                if (placement != null) {
                    placement.setFlag(true);
                    return placement;
                } else {
                    placement = new PlacementFinaleParser();
                    placement.setFlag(false);
                    return placement;
                }

            } catch (IndexOutOfBoundsException | NullPointerException e) {

            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return placement;
    }

    /**
     * Sends the device token as arg0 and the OTP code as arg1 to validationConnexionOTP and
     * returns the first parsed ResultParser. The catch takes every Exception and only prints it.
     * As a result, null comes back for an empty response, a null response, a result of the wrong
     * class or an encoding failure, and callers must test for null rather than for a flag.
     */
    public ResultParser validateOtp(String deviceToken, String codeOtp) {
        ResultParser h = null;
        try {
            String soapMessage = wrapInEnvelope("<mob:validationConnexionOTP>"
                    + " <arg0>" + escapeXml(deviceToken) + "</arg0>"
                    + " <arg1>" + escapeXml(codeOtp) + "</arg1>"
                    + "</mob:validationConnexionOTP>"
            );
            // createRequest, send, get(0) and the cast run as one expression. A failure at any
            // step skips the assignment, so h keeps the null it was given above.
            h = (ResultParser) HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage)
                    .send(ResultParser.class
                                    .getCanonicalName(),
                            "validationConnexionOTPResponse").get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return h;
    }

    /**
     * Asks verifConfOTP to confirm a code for netId and the device. It returns the first parsed
     * StatusParser, or null after any exception, because the catch covers every Exception type.
     */
    public StatusParser verifyOtp(String netId, String code, String deviceToken, String secret) {
        StatusParser h = null;
        try {
            // The element order is arg0 id, arg1 token, arg2 code, arg3 secret. It differs
            // from the parameter order, so the positions must be kept as written.
            String soapMessage = wrapInEnvelope(
                    "<mob:verifConfOTP>" +
                            " <arg0>" + escapeXml(netId) + "</arg0>" +
                            " <arg1>" + escapeXml(deviceToken) + "</arg1>" +
                            " <arg2>" + escapeXml(code) + "</arg2>" +
                            " <arg3>" + escapeXml(secret) + "</arg3>" +
                            " </mob:verifConfOTP>"
            );
            // The same single-expression chain as validateOtp is used here, so a
            // ClassCastException from a reply of another class also ends in the catch and yields
            // null.
            h = (StatusParser) HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage)
                    .send(StatusParser.class
                                    .getCanonicalName(),
                            "verifConfOTPResponse").get(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return h;
    }

    /**
     * Sends a load of montant onto card numCarte from the given agence and compte through
     * chargerCarteJeune and returns a ChargementCarteParser. The flag is true when a parser came
     * back, and false on a fresh parser when the first element is null. When the response has no
     * first element, the initial parser comes back with no flag set by this method. A null
     * response from send also shows the server error alert on activity before that initial parser
     * is returned.
     */
    public ChargementCarteParser chargeYouthCard(String agence, String compte, String montant, String numCarte, Activity activity) {
        HttpHelper.SoapRequest h;
        ChargementCarteParser transferResult = new ChargementCarteParser();
        try {

            // The service reads the arguments by position: arg0 agency, arg1 account, arg2
            // amount, arg3 card number.
            String soapMessage = wrapInEnvelope(
                    "<mob:chargerCarteJeune>" +
                            "  <arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "<arg2>" + escapeXml(montant) + "</arg2>" +
                            "<arg3>" + escapeXml(numCarte) + "</arg3>" +
                            "</mob:chargerCarteJeune>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);

            try {

                // The cast runs after get(0). A first element of another class would throw
                // ClassCastException, and neither catch below handles that, so it would reach the
                // caller.
                transferResult = (ChargementCarteParser) h.send(
                        ChargementCarteParser.class
                                .getCanonicalName(),
                        "chargerCarteJeuneResponse").get(0);
                if (transferResult != null) {
                    transferResult.setFlag(true);
                    return transferResult;
                } else {
                    // The flag-false parser is not returned here. It falls through to the final
                    // return at the end of the method, which gives the caller the same object.
                    transferResult = new ChargementCarteParser();
                    transferResult.setFlag(false);
                }

            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {
                // The alert fires only on NullPointerException, which here means send returned
                // null or threw one itself. An empty response returns quietly with the initial
                // parser and shows no alert.
                AlertHelper.show(
                        activity,
                        R.string.error_serveur,
                        AlertIcons.ERROR);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return transferResult;

    }


    /**
     * Sends a transfer through virement with seven positional arguments in parameter order:
     * agence, compte, reference, date, montant, libelle and rib as arg0 to arg6. The reply is read
     * as a ChargementCarteParser, the same class used by chargeYouthCard and activateForeignCard,
     * and follows the same three-way flag outcome, with an alert on a null response.
     */
    public ChargementCarteParser transfer(String agence, String compte, String reference, String date, String montant, String libelle, String rib, Activity activity) {
        HttpHelper.SoapRequest h;
        ChargementCarteParser transferResult = new ChargementCarteParser();
        try {

            // Each value passes through escapeXml before concatenation. A montant such as "1<2"
            // therefore reaches the body as "1&lt;2" instead of opening a stray element that would
            // break the envelope's XML.
            String soapMessage = wrapInEnvelope(
                    "<mob:virement>" +
                            "  <arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "<arg2>" + escapeXml(reference) + "</arg2>" +
                            "<arg3>" + escapeXml(date) + "</arg3>" +
                            "<arg4>" + escapeXml(montant) + "</arg4>" +
                            "<arg5>" + escapeXml(libelle) + "</arg5>" +
                            "<arg6>" + escapeXml(rib) + "</arg6>" +
                            "</mob:virement>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);

            try {

                transferResult = (ChargementCarteParser) h.send(
                        ChargementCarteParser.class
                                .getCanonicalName(),
                        "virementResponse").get(0);
                if (transferResult != null) {
                    transferResult.setFlag(true);
                    return transferResult;
                } else {
                    transferResult = new ChargementCarteParser();
                    transferResult.setFlag(false);
                }

            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {
                AlertHelper.show(
                        activity,
                        R.string.error_serveur,
                        AlertIcons.ERROR);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return transferResult;

    }

    /**
     * Requests a checkbook through demandeCheque and returns a DemandeChequierParser. The flag is
     * true on a parsed result and false when the first element is null. An empty response leaves
     * the initial parser, and a null response also shows the server error alert on activity.
     */
    public DemandeChequierParser requestCheckbook(String agence, String compte, int numRib, Activity activity) {
        DemandeChequierParser checkbookRequestParser = new DemandeChequierParser();
        HttpHelper.SoapRequest h;
        try {

            // Only agence and compte are sent. numRib and activity play no part in the request.
            String soapMessage = wrapInEnvelope(
                    "<mob:demandeCheque>" +
                            "  <arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "</mob:demandeCheque>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);

            try {

                checkbookRequestParser = (DemandeChequierParser) h.send(
                        DemandeChequierParser.class
                                .getCanonicalName(),
                        "demandeChequeResponse").get(0);
                if (checkbookRequestParser != null) {
                    checkbookRequestParser.setFlag(true);
                    return checkbookRequestParser;
                } else {
                    checkbookRequestParser = new DemandeChequierParser();
                    checkbookRequestParser.setFlag(false);
                }

            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {
                AlertHelper.show(
                        activity,
                        R.string.error_serveur,
                        AlertIcons.ERROR);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return checkbookRequestParser;

    }


    /**
     * Reads the server time from getheurServeur, which takes no arguments. It returns the first
     * StringValueParser, or null after any exception, in the same way as validateOtp.
     */
    public StringValueParser getServerTime() {
        StringValueParser h = null;
        try {
            String soapMessage = wrapInEnvelope(
                    "<mob:getheurServeur> "
                            + "</mob:getheurServeur>"
            );
            h = (StringValueParser) HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage)
                    .send(StringValueParser.class
                                    .getCanonicalName(),
                            "getheurServeurResponse").get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return h;
    }


    /**
     * Fetches the image of cheque numero for the given agence and compte through getImageCheque,
     * with agence, compte and numero as arg0 to arg2. The ImageChequeParser is flagged true or
     * false, or left as constructed, following the same pattern as the other account calls.
     */
    public ImageChequeParser getChequeImage(String agence, String compte, String numero, Activity activity) {
        HttpHelper.SoapRequest h;
        ImageChequeParser imageChequeParser = new ImageChequeParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getImageCheque>" +
                            "  <arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "<arg2>" + escapeXml(numero) + "</arg2>" +
                            "</mob:getImageCheque>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);

            try {

                imageChequeParser = (ImageChequeParser) h.send(
                        ImageChequeParser.class
                                .getCanonicalName(),
                        "getImageChequeResponse").get(0);
                if (imageChequeParser != null) {
                    imageChequeParser.setFlag(true);
                    return imageChequeParser;
                } else {
                    imageChequeParser = new ImageChequeParser();
                    imageChequeParser.setFlag(false);
                }

            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {
                AlertHelper.show(
                        activity,
                        R.string.error_serveur,
                        AlertIcons.ERROR);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return imageChequeParser;

    }

    /**
     * Lists checkbooks for an account through getChequierList. This parser reports its outcome
     * with setFinished instead of setFlag, so callers must test that marker. It is true when
     * parsed, false when the first element was null, and left as constructed after an empty
     * response or an alerted null response.
     */
    public ChequierListParser getChequierList(String agence, String compte, Activity activity) {
        HttpHelper.SoapRequest h;
        ChequierListParser chequierListParser = new ChequierListParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getChequierList>" +
                            "  <arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "</mob:getChequierList>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);

            try {

                chequierListParser = (ChequierListParser) h.send(
                        ChequierListParser.class
                                .getCanonicalName(),
                        "getChequierListResponse").get(0);
                if (chequierListParser != null) {
                    chequierListParser.setFinished(true);
                    return chequierListParser;
                } else {
                    chequierListParser = new ChequierListParser();
                    chequierListParser.setFinished(false);
                }

            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {
                AlertHelper.show(
                        activity,
                        R.string.error_serveur,
                        AlertIcons.ERROR);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return chequierListParser;

    }

    /**
     * Gets the notification count for an account from getNbrNotifications. Empty and null
     * responses are both swallowed without an alert. After either one the caller sees only the
     * initial parser, whose flag this method never set.
     */
    public NombreNotificationParser getNotificationCount(String agence, String compte, Activity activity) {
        HttpHelper.SoapRequest h;
        NombreNotificationParser notificationCountParser = new NombreNotificationParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getNbrNotifications>" +
                            "<arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "</mob:getNbrNotifications>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);
            // This logs the request object's string form under the tag ServiceClient, before the send.
            Log.d("ServiceClient", "" + h);

            try {

                notificationCountParser = (NombreNotificationParser) h.send(
                        NombreNotificationParser.class
                                .getCanonicalName(),
                        "getNbrNotificationsResponse").get(0);
                if (notificationCountParser != null) {
                    notificationCountParser.setFlag(true);
                    return notificationCountParser;
                } else {
                    notificationCountParser = new NombreNotificationParser();
                    notificationCountParser.setFlag(false);
                }

            } catch (IndexOutOfBoundsException | NullPointerException e) {

            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return notificationCountParser;

    }

    /**
     * Sends idAlerte and dateAlerte for an account to updateNotification and returns nothing. The
     * request is made only for its effect on the server. DetailChequeListParser is named as the
     * class to parse into, and the first element is fetched and then discarded. Empty responses,
     * null responses and encoding failures are all absorbed, so the caller gets no signal either
     * way.
     */
    public void updateNotification(String agence, String compte, String idAlerte, String dateAlerte, Activity activity) {
        HttpHelper.SoapRequest h;
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:updateNotification>" +
                            "  <arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "<arg2>" + escapeXml(idAlerte) + "</arg2>" +
                            "<arg3>" + escapeXml(dateAlerte) + "</arg3>" +
                            "</mob:updateNotification>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);
            Log.d("ServiceClient", h.toString());

            try {

                // The value of get(0) is not kept. An empty or null response throws here and is
                // ignored by the catch that follows.
                h.send(
                        DetailChequeListParser.class
                                .getCanonicalName(),
                        "updateNotificationResponse").get(0);
            } catch (IndexOutOfBoundsException | NullPointerException e) {

            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the notification list for an account through getNotifications and logs the request
     * under the ServiceClient tag before sending. As with the count call, failures are silent and
     * leave the initial parser with no flag set by this method.
     */
    public NotificationParser getNotifications(String agence, String compte, Activity activity) {
        HttpHelper.SoapRequest h;
        NotificationParser notificationParser = new NotificationParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getNotifications>" +
                            "<arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "</mob:getNotifications>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);
            Log.d("ServiceClient", h.toString());

            try {

                notificationParser = (NotificationParser) h.send(
                        NotificationParser.class
                                .getCanonicalName(),
                        "getNotificationsResponse").get(0);
                if (notificationParser != null) {
                    notificationParser.setFlag(true);
                    return notificationParser;
                } else {
                    notificationParser = new NotificationParser();
                    notificationParser.setFlag(false);
                }

            } catch (IndexOutOfBoundsException | NullPointerException e) {

            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return notificationParser;

    }

    /**
     * Retrieves activation history for card numCarte through getHistoriqueActivationCarteList,
     * with agence, compte and numCarte as arg0 to arg2. Empty and null responses are both ignored
     * with no alert, and the caller receives the initial parser.
     */
    public HistoriqueActivationParser getCardActivationHistory(String agence, String compte, String numCarte, Activity activity) {
        HttpHelper.SoapRequest h;
        HistoriqueActivationParser activationHistoryParser = new HistoriqueActivationParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getHistoriqueActivationCarteList>" +
                            " <arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "<arg2>" + escapeXml(numCarte) + "</arg2>" +
                            "</mob:getHistoriqueActivationCarteList>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);

            try {

                activationHistoryParser = (HistoriqueActivationParser) h.send(
                        HistoriqueActivationParser.class
                                .getCanonicalName(),
                        "getHistoriqueActivationCarteListResponse").get(0);
                if (activationHistoryParser != null) {
                    activationHistoryParser.setFlag(true);
                    return activationHistoryParser;
                } else {
                    activationHistoryParser = new HistoriqueActivationParser();
                    activationHistoryParser.setFlag(false);
                }

            } catch (IndexOutOfBoundsException | NullPointerException e) {

            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return activationHistoryParser;
    }


    /**
     * Sends the argument-free logout operation and returns the request object, not a parsed
     * result. The first element is read with LoginParser and discarded. Every exception is
     * printed. The return is null only when createRequest threw or returned null; otherwise the
     * request object comes back even if sending failed.
     */
    public HttpHelper.SoapRequest logout(Activity activity) {
        HttpHelper.SoapRequest h = null;
        try {
            String soapMessage = wrapInEnvelope(
                    "<mob:logout/>");
            h = HttpHelper.createRequest(
                    SECURE_END_POINT,
                    soapMessage);

            // Calling get(0) makes an empty or null reply throw, but the catch below absorbs it.
            // The caller therefore cannot tell from the return whether the server answered.
            h.send(
                    LoginParser.class
                            .getCanonicalName(),
                    "logoutResponse").get(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return h;
    }

    /**
     * Logs in through login_otp with user, password, platform, deviceToken, deviceModel and code
     * as arg0 to arg5, in parameter order. It returns the request object rather than the parsed
     * result. When a LoginParser comes back, three of its values are stored in SecurePrefs, and
     * those stored values are the only trace of the result this method leaves. Any exception,
     * including an empty or null reply, is only printed.
     */
    public HttpHelper.SoapRequest login(String user, String password, String platform,
                                        String deviceToken, String deviceModel, String code, Activity activity) {
        HttpHelper.SoapRequest h = null;
        try {
            String soapMessage = wrapInEnvelope(
                    "<mob:login_otp>"
                            + " <arg0>" + escapeXml(user) + "</arg0>"
                            + " <arg1>" + escapeXml(password) + "</arg1>"
                            + " <arg2>" + escapeXml(platform) + "</arg2>"
                            + " <arg3>" + escapeXml(deviceToken) + "</arg3>"
                            + " <arg4>" + escapeXml(deviceModel) + "</arg4>"
                            + " <arg5>" + escapeXml(code) + "</arg5>"
                            + " </mob:login_otp>"
            );
            h = HttpHelper.createRequest(
                    SECURE_END_POINT,
                    soapMessage);
            LoginParser loginParser = null;

            loginParser = (LoginParser) h.send(
                    LoginParser.class
                            .getCanonicalName(),
                    "login_otpResponse").get(0);
            // Nothing is written when the first element is null. This method never clears these
            // keys, so values stored by an earlier successful call stay in place.
            if (loginParser != null) {
                // getOtpEnabled is turned into text with String.valueOf, so a boolean true is
                // stored as "true". Code reading these values back must use exactly these keys,
                // including the space in "MESSAGE VALUE" and the dots in "Compte.has.net.id".
                SecurePrefs.getInstance(activity).putString("HAS_OTP", String.valueOf(loginParser.getOtpEnabled()));
                SecurePrefs.getInstance(activity).putString("MESSAGE VALUE", loginParser.getMessage());
                SecurePrefs.getInstance(activity).putString("Compte.has.net.id", loginParser.getNetId());


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return h;
    }

    /**
     * Loads the agency list from getAgenceGeoList on the public endpoint, with no arguments. The
     * flag follows the common pattern, and a null response shows the server error alert on
     * activity.
     */
    public AgenceDabParser getAgencies(Activity activity) {
        HttpHelper.SoapRequest h = null;
        AgenceDabParser agencyListParser = new AgenceDabParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getAgenceGeoList/>"
            );
            h = HttpHelper.createRequest(PUBLIC_END_POINT,
                    soapMessage);

            try {

                agencyListParser = (AgenceDabParser) h.send(
                        AgenceDabParser.class
                                .getCanonicalName(),
                        "getAgenceGeoListResponse").get(0);
                if (agencyListParser != null) {
                    agencyListParser.setFlag(true);
                    return agencyListParser;
                } else {
                    agencyListParser = new AgenceDabParser();
                    agencyListParser.setFlag(false);
                }

            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {
                AlertHelper.show(
                        activity, R.string.error_serveur, AlertIcons.ERROR);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return agencyListParser;

    }

    /**
     * Sends agence, compte, numCarte, the dateDebut to dateFin range and destination to
     * activerCarteEtranger. The reply is read as a ChargementCarteParser with the usual flag
     * outcomes and an alert on a null response.
     */
    public ChargementCarteParser activateForeignCard(String agence, String compte, String destination, String dateDebut, String dateFin, String numCarte, Activity activity) {
        HttpHelper.SoapRequest h;
        ChargementCarteParser cardActivationParser = new ChargementCarteParser();
        try {

            // The element order differs from the parameter order. numCarte goes in arg2 and destination
            // in arg5, while dateDebut and dateFin sit in between, so the positions matter to the service.
            String soapMessage = wrapInEnvelope(
                    "<mob:activerCarteEtranger>" +
                            "  <arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "<arg2>" + escapeXml(numCarte) + "</arg2>" +
                            "<arg3>" + escapeXml(dateDebut) + "</arg3>" +
                            "<arg4>" + escapeXml(dateFin) + "</arg4>" +
                            "<arg5>" + escapeXml(destination) + "</arg5>" +
                            "</mob:activerCarteEtranger>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);

            try {

                cardActivationParser = (ChargementCarteParser) h.send(
                        ChargementCarteParser.class
                                .getCanonicalName(),
                        "activerCarteEtrangerResponse").get(0);
                if (cardActivationParser != null) {
                    cardActivationParser.setFlag(true);
                    return cardActivationParser;
                } else {
                    cardActivationParser = new ChargementCarteParser();
                    cardActivationParser.setFlag(false);
                }

            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {
                AlertHelper.show(
                        activity,
                        R.string.error_serveur,
                        AlertIcons.ERROR);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return cardActivationParser;

    }

    /**
     * Fetches checkbook movements between debut and fin for an account through
     * getChequierMouvements and marks the DetailChequeListParser with setFinished. Empty and null
     * responses are both ignored without an alert, unlike getChequierList, which alerts on a null
     * response.
     */
    public DetailChequeListParser getChequierMovements(String debut, String fin, String agence, String compte, Activity activity) {
        HttpHelper.SoapRequest h;
        DetailChequeListParser chequierMovementsListParser = new DetailChequeListParser();
        try {

            // agence and compte are sent first, then debut and fin, which reverses the parameter order.
            String soapMessage = wrapInEnvelope(
                    "<mob:getChequierMouvements>" +
                            "  <arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "<arg2>" + escapeXml(debut) + "</arg2>" +
                            "<arg3>" + escapeXml(fin) + "</arg3>" +
                            "</mob:getChequierMouvements>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);
            // This line logs under the tag "request", not "ServiceClient" as the notification
            // calls do, so a logcat filter on one tag will not show the other.
            Log.d("request", h.toString());

            try {

                chequierMovementsListParser = (DetailChequeListParser) h.send(
                        DetailChequeListParser.class
                                .getCanonicalName(),
                        "getChequierMouvementsResponse").get(0);
                if (chequierMovementsListParser != null) {
                    chequierMovementsListParser.setFinished(true);
                    return chequierMovementsListParser;
                } else {
                    chequierMovementsListParser = new DetailChequeListParser();
                    chequierMovementsListParser.setFinished(false);
                }

            } catch (IndexOutOfBoundsException | NullPointerException e) {

            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return chequierMovementsListParser;

    }

    /**
     * Lists transactions for card numCarte through getCarteTransactions, with agence, compte and
     * numCarte as arg0 to arg2. The reply is marked with setFinished, and a null response raises
     * the server error alert.
     */
    public DetailCarteListParser getCardOperations(String agence, String compte, String numCarte, Activity activity) {
        HttpHelper.SoapRequest h;
        DetailCarteListParser transactionsListParser = new DetailCarteListParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getCarteTransactions>" +
                            " <arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "<arg2>" + escapeXml(numCarte) + "</arg2>" +
                            "</mob:getCarteTransactions>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);

            try {

                transactionsListParser = (DetailCarteListParser) h.send(
                        DetailCarteListParser.class
                                .getCanonicalName(),
                        "getCarteTransactionsResponse").get(0);
                if (transactionsListParser != null) {
                    transactionsListParser.setFinished(true);
                    return transactionsListParser;
                } else {
                    transactionsListParser = new DetailCarteListParser();
                    transactionsListParser.setFinished(false);
                }

            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {
                AlertHelper.show(
                        activity,
                        R.string.error_serveur,
                        AlertIcons.ERROR);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return transactionsListParser;

    }

    /**
     * Lists account movements through getMouvementList with only agence and compte, and no date
     * range, unlike getChequierMovements. The result is marked with setFinished, and a null
     * response shows the alert.
     */
    public OperationDetailsListParser getMovements(String agence, String compte, Activity activity) {
        HttpHelper.SoapRequest h;
        OperationDetailsListParser mvtsDemListParser = new OperationDetailsListParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getMouvementList>" +
                            "  <arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "</mob:getMouvementList>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);

            try {

                mvtsDemListParser = (OperationDetailsListParser) h.send(
                        OperationDetailsListParser.class
                                .getCanonicalName(),
                        "getMouvementListResponse").get(0);
                if (mvtsDemListParser != null) {
                    mvtsDemListParser.setFinished(true);
                    return mvtsDemListParser;
                } else {
                    mvtsDemListParser = new OperationDetailsListParser();
                    mvtsDemListParser.setFinished(false);
                }

            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {
                AlertHelper.show(
                        activity,
                        R.string.error_serveur,
                        AlertIcons.ERROR);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mvtsDemListParser;

    }

    /**
     * Lists accounts from getComptesList on the secure endpoint with no arguments; no user
     * identifier appears in the body. The reply is marked with setFinished, and a null response
     * shows the alert.
     */
    public AccountListParser getAccounts(Activity activity) {
        HttpHelper.SoapRequest h = null;
        AccountListParser accountListParser = new AccountListParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getComptesList/>");
            h = HttpHelper.createRequest(
                    SECURE_END_POINT,
                    soapMessage);

            try {

                accountListParser = (AccountListParser) h.send(
                        AccountListParser.class
                                .getCanonicalName(),
                        "getComptesListResponse").get(0);
                if (accountListParser != null) {
                    accountListParser.setFinished(true);
                    return accountListParser;
                } else {
                    accountListParser = new AccountListParser();
                    accountListParser.setFinished(false);
                }

            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {
                AlertHelper.show(
                        activity,
                        R.string.error_serveur,
                        AlertIcons.ERROR);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return accountListParser;

    }

    /**
     * Fetches the portfolio for an account through getPortefeuilleList, with agence as arg0 and
     * compte as arg1. Flag and alert handling match the other two-argument account calls.
     */
    public PortfeuilleCompteParser getPortfolio(String agence, String compte, Activity activity) {
        HttpHelper.SoapRequest h;
        PortfeuilleCompteParser portfolioParser = new PortfeuilleCompteParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getPortefeuilleList>" +
                            " <arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "</mob:getPortefeuilleList>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);

            try {

                portfolioParser = (PortfeuilleCompteParser) h.send(
                        PortfeuilleCompteParser.class
                                .getCanonicalName(),
                        "getPortefeuilleListResponse").get(0);
                if (portfolioParser != null) {
                    portfolioParser.setFlag(true);
                    return portfolioParser;
                } else {
                    portfolioParser = new PortfeuilleCompteParser();
                    portfolioParser.setFlag(false);
                }

            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {
                AlertHelper.show(
                        activity,
                        R.string.error_serveur,
                        AlertIcons.ERROR);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return portfolioParser;
    }

    /**
     * Fetches getCreditMoyenTermeList for an account. Unlike getShortTermCredits, it catches only
     * the empty and null cases and shows the alert only for a null response.
     */
    public CreditMoyenTermeParser getCreditsMoyenTerme(String agence, String compte, Activity activity) {
        HttpHelper.SoapRequest h;
        CreditMoyenTermeParser creditParser = new CreditMoyenTermeParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getCreditMoyenTermeList>" +
                            "  <arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "</mob:getCreditMoyenTermeList>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);

            try {

                creditParser = (CreditMoyenTermeParser) h.send(
                        CreditMoyenTermeParser.class
                                .getCanonicalName(),
                        "getCreditMoyenTermeListResponse").get(0);
                if (creditParser != null) {
                    creditParser.setFlag(true);
                    return creditParser;
                } else {
                    creditParser = new CreditMoyenTermeParser();
                    creditParser.setFlag(false);
                }

            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {
                AlertHelper.show(
                        activity,
                        R.string.error_serveur,
                        AlertIcons.ERROR);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return creditParser;
    }

    /**
     * Fetches transfer history for an account through getHistoriqueVirement and returns a
     * VirementHistoryParser. The flag is true on a parsed result and false on a null first
     * element, and the initial parser comes back after an empty response or an alerted null
     * response.
     */
    public VirementHistoryParser getTransferHistory(String agence, String compte, Activity activity) {
        HttpHelper.SoapRequest h;
        VirementHistoryParser transferHistoryParser = new VirementHistoryParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getHistoriqueVirement>" +
                            "  <arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "</mob:getHistoriqueVirement>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);

            try {

                transferHistoryParser = (VirementHistoryParser) h.send(
                        VirementHistoryParser.class
                                .getCanonicalName(),
                        "getHistoriqueVirementResponse").get(0);
                if (transferHistoryParser != null) {
                    transferHistoryParser.setFlag(true);
                    return transferHistoryParser;
                } else {
                    transferHistoryParser = new VirementHistoryParser();
                    transferHistoryParser.setFlag(false);
                }

            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {
                AlertHelper.show(
                        activity,
                        R.string.error_serveur,
                        AlertIcons.ERROR);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return transferHistoryParser;
    }

    /**
     * Fetches getCreditCourtTermeList for an account. Its structure differs from its neighbours:
     * building the request and sending it sit in separate try blocks, and every path returns
     * explicitly. The second catch takes any Exception, so an empty response, a null response and
     * a reply of the wrong class all show the server error alert, whereas most other methods stay
     * silent on an empty response.
     */
    public CreditCourtTermeParser getShortTermCredits(String agence, String compte, Activity activity) {
        HttpHelper.SoapRequest h;
        CreditCourtTermeParser creditParser = new CreditCourtTermeParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getCreditCourtTermeList>" +
                            "  <arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "</mob:getCreditCourtTermeList>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // This early return is required. h is declared without a value, and returning here is
            // what lets the compiler treat h as assigned when the second try uses it. Of the calls
            // in this block, only createRequest can declare UnsupportedEncodingException, since
            // wrapInEnvelope and escapeXml declare none.
            return creditParser;
        }

        try {

            creditParser = (CreditCourtTermeParser) h.send(
                    CreditCourtTermeParser.class
                            .getCanonicalName(),
                    "getCreditCourtTermeListResponse").get(0);
            if (creditParser != null) {
                creditParser.setFlag(true);
                return creditParser;
            }
            // Reached only when send produced a null first element. The flag-false parser is
            // returned at once, rather than falling through as in the other methods.
            creditParser = new CreditCourtTermeParser();
            creditParser.setFlag(false);
            return creditParser;

        } catch (Exception e) {
            // When the failure came from send, get(0) or the cast, creditParser still holds the
            // parser made at the top, because the assignment never completed.
            AlertHelper.show(
                    activity,
                    R.string.error_serveur,
                    AlertIcons.ERROR);
            return creditParser;
        }
    }

    /**
     * Lists getCarteChargementJeuneList entries for an account as a CarteJeuneParser. The flag is
     * true or false, or left as constructed, following the common pattern, and a null response
     * shows the alert.
     */
    public CarteJeuneParser getYouthCards(String agence, String compte, Activity activity) {
        HttpHelper.SoapRequest h;
        CarteJeuneParser youthCardParser = new CarteJeuneParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getCarteChargementJeuneList>" +
                            "  <arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "</mob:getCarteChargementJeuneList>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);

            try {

                youthCardParser = (CarteJeuneParser) h.send(
                        CarteJeuneParser.class
                                .getCanonicalName(),
                        "getCarteChargementJeuneListResponse").get(0);
                if (youthCardParser != null) {
                    youthCardParser.setFlag(true);
                    return youthCardParser;
                } else {
                    youthCardParser = new CarteJeuneParser();
                    youthCardParser.setFlag(false);
                }

            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {
                AlertHelper.show(
                        activity,
                        R.string.error_serveur,
                        AlertIcons.ERROR);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return youthCardParser;
    }

    /**
     * Lists getCarteInterList entries for an account. This is the only method that logs each
     * failure branch with Log.e, under the tags OUtOfBounds, Null and Unspp, in addition to the
     * usual alert on a null response.
     */
    public CarteParser getInterCards(String agence, String compte, Activity activity) {
        HttpHelper.SoapRequest h;
        CarteParser interCardParser = new CarteParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getCarteInterList>" +
                            "  <arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "</mob:getCarteInterList>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);

            try {

                interCardParser = (CarteParser) h.send(
                        CarteParser.class
                                .getCanonicalName(),
                        "getCarteInterListResponse").get(0);
                if (interCardParser != null) {
                    interCardParser.setFlag(true);
                    return interCardParser;
                } else {
                    interCardParser = new CarteParser();
                    interCardParser.setFlag(false);
                }

            } catch (IndexOutOfBoundsException e) {
                Log.e("OUtOfBounds", "outOfBounds");
            } catch (NullPointerException e) {
                AlertHelper.show(
                        activity,
                        R.string.error_serveur,
                        AlertIcons.ERROR);
                Log.e("Null", "NullPointer");
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.e("Unspp", "Unspp");
        }
        return interCardParser;
    }

    /**
     * Lists getCarteList entries for an account as a CarteDetailParser, flagged true on a parsed
     * result and false on a null first element. The initial parser comes back after an empty
     * response or an alerted null response.
     */
    public CarteDetailParser getCards(String agence, String compte, Activity activity) {
        HttpHelper.SoapRequest h;
        CarteDetailParser cardParser = new CarteDetailParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getCarteList>" +
                            "  <arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "</mob:getCarteList>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);

            try {

                cardParser = (CarteDetailParser) h.send(
                        CarteDetailParser.class
                                .getCanonicalName(),
                        "getCarteListResponse").get(0);
                if (cardParser != null) {
                    cardParser.setFlag(true);
                    return cardParser;
                } else {
                    cardParser = new CarteDetailParser();
                    cardParser.setFlag(false);
                }

            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {
                AlertHelper.show(
                        activity,
                        R.string.error_serveur,
                        AlertIcons.ERROR);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return cardParser;
    }

    /**
     * Sends getPlacements with no arguments and handles the reply like getPlacementDetails. Both
     * branches return directly, and a caught empty or null response leaves the initial parser,
     * with no alert shown.
     */
    public PlacementFinaleParser getPlacements(Activity activity) {
        HttpHelper.SoapRequest h;
        PlacementFinaleParser placement = new PlacementFinaleParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getPlacements/>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT, soapMessage);
            try {
                placement = (PlacementFinaleParser) h.send(
                        PlacementFinaleParser.class.getCanonicalName(),
                        "getPlacementsResponse").get(0);
                if (placement != null) {
                    placement.setFlag(true);
                    return placement;
                } else {
                    placement = new PlacementFinaleParser();
                    placement.setFlag(false);
                    return placement;
                }

            } catch (IndexOutOfBoundsException | NullPointerException e) {

            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return placement;
    }

    /**
     * Lists transfer beneficiaries for an account through getVirementBeneficiaireList. The flag
     * follows the common pattern, and a null response shows the server error alert on activity.
     */
    public BeneficiaireVirementParser getBeneficiaries(String agence, String compte, Activity activity) {
        HttpHelper.SoapRequest h;
        BeneficiaireVirementParser beneficiaryParser = new BeneficiaireVirementParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getVirementBeneficiaireList>" +
                            "  <arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "</mob:getVirementBeneficiaireList>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);

            try {

                beneficiaryParser = (BeneficiaireVirementParser) h.send(
                        BeneficiaireVirementParser.class
                                .getCanonicalName(),
                        "getVirementBeneficiaireListResponse").get(0);
                if (beneficiaryParser != null) {
                    beneficiaryParser.setFlag(true);
                    return beneficiaryParser;
                } else {
                    beneficiaryParser = new BeneficiaireVirementParser();
                    beneficiaryParser.setFlag(false);
                }

            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {
                AlertHelper.show(
                        activity,
                        R.string.error_serveur,
                        AlertIcons.ERROR);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return beneficiaryParser;
    }

    /**
     * Fetches getMentionsLegales from the public endpoint with no arguments. The flag follows the
     * common pattern, and the alert appears only on a null response.
     */
    public MentionLegaleParser getLegalNotices(Activity activity) {
        HttpHelper.SoapRequest h = null;
        MentionLegaleParser legalNoticeParser = new MentionLegaleParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getMentionsLegales/>"
            );
            h = HttpHelper.createRequest(PUBLIC_END_POINT,
                    soapMessage);

            try {

                legalNoticeParser = (MentionLegaleParser) h.send(
                        MentionLegaleParser.class
                                .getCanonicalName(),
                        "getMentionsLegalesResponse").get(0);
                if (legalNoticeParser != null) {
                    legalNoticeParser.setFlag(true);
                    return legalNoticeParser;
                } else {
                    legalNoticeParser = new MentionLegaleParser();
                    legalNoticeParser.setFlag(false);
                }

            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {
                AlertHelper.show(
                        activity, R.string.error_serveur, AlertIcons.ERROR);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return legalNoticeParser;
    }

    /**
     * Lists getCompteTermeList entries for an account and logs the parsed object's text form
     * before checking it. Empty and null responses are swallowed with no alert.
     */
    public ComteATermeParser getTermAccounts(String agence, String compte, Activity activity) {
        HttpHelper.SoapRequest h;
        ComteATermeParser termAccountParser = new ComteATermeParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getCompteTermeList>" +
                            "  <arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "</mob:getCompteTermeList>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);

            try {

                termAccountParser = (ComteATermeParser) h.send(
                        ComteATermeParser.class
                                .getCanonicalName(),
                        "getCompteTermeListResponse").get(0);
                // A null first element is logged as "null" and gets the flag-false parser below.
                Log.d("ServiceClient", String.valueOf(termAccountParser));
                if (termAccountParser != null) {
                    termAccountParser.setFlag(true);
                    return termAccountParser;
                } else {
                    termAccountParser = new ComteATermeParser();
                    termAccountParser.setFlag(false);
                }

            } catch (IndexOutOfBoundsException | NullPointerException e) {

            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return termAccountParser;
    }

    /**
     * Fetches getBourse from the public endpoint with no arguments and returns a BourseParser. The
     * flag is true or false, or left as constructed, following the common pattern.
     */
    public BourseParser getStockExchange(Activity activity) {
        HttpHelper.SoapRequest h = null;
        BourseParser bourseParser = new BourseParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getBourse/>"
            );
            h = HttpHelper.createRequest(PUBLIC_END_POINT,
                    soapMessage);

            try {

                bourseParser = (BourseParser) h.send(
                        BourseParser.class
                                .getCanonicalName(),
                        "getBourseResponse").get(0);
                if (bourseParser != null) {
                    bourseParser.setFlag(true);
                    return bourseParser;
                } else {
                    bourseParser = new BourseParser();
                    bourseParser.setFlag(false);
                }

            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {
                AlertHelper.show(
                        activity, R.string.error_serveur, AlertIcons.ERROR);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bourseParser;
    }

    /**
     * Fetches getHistoriqueCarteChargementJeuneList for one card on an account. The flag follows
     * the common pattern, and a null response shows the server error alert.
     */
    public HistoriqueJeunesseParser getYouthCardLoadHistory(String agence, String compte, String numCarte, Activity activity) {
        HttpHelper.SoapRequest h;
        HistoriqueJeunesseParser loadHistoryParser = new HistoriqueJeunesseParser();
        try {

            // Three positional arguments are sent: agency, account and card number.
            String soapMessage = wrapInEnvelope(
                    "<mob:getHistoriqueCarteChargementJeuneList>" +
                            " <arg0>" + escapeXml(agence) + "</arg0>" +
                            "<arg1>" + escapeXml(compte) + "</arg1>" +
                            "<arg2>" + escapeXml(numCarte) + "</arg2>" +
                            "</mob:getHistoriqueCarteChargementJeuneList>"
            );
            h = HttpHelper.createRequest(SECURE_END_POINT,
                    soapMessage);

            try {

                loadHistoryParser = (HistoriqueJeunesseParser) h.send(
                        HistoriqueJeunesseParser.class
                                .getCanonicalName(),
                        "getHistoriqueCarteChargementJeuneListResponse").get(0);
                if (loadHistoryParser != null) {
                    loadHistoryParser.setFlag(true);
                    return loadHistoryParser;
                } else {
                    loadHistoryParser = new HistoriqueJeunesseParser();
                    loadHistoryParser.setFlag(false);
                }

            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {
                AlertHelper.show(
                        activity,
                        R.string.error_serveur,
                        AlertIcons.ERROR);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return loadHistoryParser;
    }

    /**
     * Fetches getDevise from the public endpoint with no arguments and returns a DevisParser. The
     * flag follows the common pattern, and the alert appears only on a null response.
     */
    public DevisParser getCurrencies(Activity activity) {
        HttpHelper.SoapRequest h = null;
        DevisParser currencyParser = new DevisParser();
        try {

            String soapMessage = wrapInEnvelope(
                    "<mob:getDevise/>"
            );
            h = HttpHelper.createRequest(PUBLIC_END_POINT,
                    soapMessage);

            try {

                currencyParser = (DevisParser) h.send(
                        DevisParser.class
                                .getCanonicalName(),
                        "getDeviseResponse").get(0);
                if (currencyParser != null) {
                    currencyParser.setFlag(true);
                    return currencyParser;
                } else {
                    currencyParser = new DevisParser();
                    currencyParser.setFlag(false);
                }

            } catch (IndexOutOfBoundsException e) {

            } catch (NullPointerException e) {
                AlertHelper.show(
                        activity, R.string.error_serveur, AlertIcons.ERROR);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return currencyParser;
    }

    // Escapes XML markup characters in values placed inside the SOAP body
    private static String escapeXml(String value) {
        // A null value passes through as null. Concatenated into a body it becomes the four
        // letters null, so a null compte, for example, yields <arg1>null</arg1> rather than an
        // empty element.
        if (value == null) {
            return null;
        }
        // The ampersand must be replaced first. Otherwise the & inside the &lt; and &gt; produced
        // by the later replacements would be escaped again. For example, "a<b" becomes "a&lt;b",
        // not "a&amp;lt;b". Quotes are left as they are, which is enough only because values go
        // into element text, never into attributes.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Wraps an operation fragment in a SOAP 1.1 envelope with an empty header. The envelope
     * declares the mob prefix that every fragment in this class uses, so a fragment written with
     * any other prefix would be left with an undeclared namespace. The body is inserted exactly as
     * given, so callers must escape their values before building it.
     */
    private String wrapInEnvelope(String body) {
        return "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "xmlns:mob=\"https://mobile.bank.example:8443\">" +
                "<soapenv:Header/>" +
                "<soapenv:Body>" +
                body +
                "</soapenv:Body>" +
                "</soapenv:Envelope>";
    }
}
