/*
 * Credits a viewer with points after checking a token payment on chain, and publishes configured
 * exchange rates. paymentByCrypto picks the token contract and divisor for the requested currency.
 * It then checks the viewer, dale item and dale group, and fetches the transaction receipt through
 * sendTransactionReceiptRequest. A hash already stored in TransactionCryptoService is rejected.
 * The method keeps receipt logs from the chosen contract whose third topic ends with the receiving
 * wallet address, sums their amounts, and saves the hash, the viewer balance, a GrandDale record
 * and a point-history entry.
 */
package com.live.controller;

import com.live.auth.AuthSession;
import com.live.auth.AuthUser;
import com.live.common.enums.DaleType;
import com.live.common.enums.TypePointHistory;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppConfig;
import com.live.common.util.Validator;
import com.live.controller.model.request.PaymentCryptoRequest;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mongo.PointHistory;
import com.live.entity.mysql.ConvertCurrency;
import com.live.entity.mysql.DaleGroup;
import com.live.entity.mysql.DaleItem;
import com.live.entity.mysql.GrandDale;
import com.live.entity.mysql.TransactionCrypto;
import com.live.entity.mysql.Viewer;
import com.live.helper.PointHistoryHelper;
import com.live.service.mongo.point_history.PointHistoryService;
import com.live.service.mysql.convert_currency.ConvertCurrencyService;
import com.live.service.mysql.dale_group.DaleGroupService;
import com.live.service.mysql.dale_item.DaleItemService;
import com.live.service.mysql.grand_dale.GrandDaleService;
import com.live.service.mysql.transaction_crypto.TransactionCryptoService;
import com.live.service.mysql.viewer.ViewerService;

import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.methods.response.EthGetTransactionReceipt;
import org.web3j.protocol.core.methods.response.Log;
import org.web3j.protocol.core.methods.response.TransactionReceipt;
import org.web3j.protocol.http.HttpService;
import org.web3j.utils.Numeric;

@RestController
@RequestMapping("/api/crypto")
public class CryptoController extends AbstractBaseController{

    @Autowired
    TransactionCryptoService transactionCryptoService;

    @Autowired
    ConvertCurrencyService convertCurrencyService;

    @Autowired
    AppConfig appConfig;
    @Autowired
    ViewerService viewerService;

    @Autowired
    GrandDaleService grandDaleService;

    @Autowired
    DaleGroupService daleGroupService;

    @Autowired
    DaleItemService daleItemService;

    @Autowired
    private PointHistoryHelper pointHistoryHelper;

    @Autowired
    private PointHistoryService pointHistoryService;

    /**
     * Only callers with the VIEWER role reach this method. The viewer credited is the session
     * user, not an id from the request.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(method = RequestMethod.PUT, value = "/payment")
    public ResponseEntity<RestAPIResponse> paymentByCrypto(@Valid @RequestBody PaymentCryptoRequest paymentCryptoRequest,
                                                           @AuthSession AuthUser authUser){
        // Each currency sets the contract to match and the divisor for raw amounts. For example, a
        // divisor of 1000 turns a raw 2500 into 2.5.
        double exchangeDecimal = 0;
        String tokenAddress = "";
        switch (paymentCryptoRequest.getCurrencyType()) {
            case RET:
                exchangeDecimal = appConfig.EXCHANGE_DECIMAL_RET;
                tokenAddress = appConfig.TOKEN_RET;
                break;
            case DCMC:
                exchangeDecimal = appConfig.EXCHANGE_DECIMAL_DCMC;
                tokenAddress = appConfig.TOKEN_DCMC;
                break;
            case TTT:
                exchangeDecimal = appConfig.EXCHANGE_DECIMAL_TTT;
                tokenAddress = appConfig.TOKEN_TTT;
                break;
            // Any other currency type is rejected before any lookup or network call.
            default:
                throw new ApplicationException(APIStatus.BAD_REQUEST, "Incorrect currency type");
        }

        Viewer viewer = viewerService.getById(authUser.getId());
        Validator.notNull(viewer, APIStatus.NOT_FOUND, "Viewer is not found");

        DaleItem daleItem = daleItemService.getById(paymentCryptoRequest.getDaleItemId());
        Validator.notNull(daleItem, APIStatus.NOT_FOUND, "Dale item is not found");

        DaleGroup daleGroup = daleGroupService.getById(daleItem.getDaleGroupId());
        Validator.notNull(daleGroup, APIStatus.NOT_FOUND, "Dale group is not found");
        // An applied group is accepted only when today falls strictly between its start and end
        // dates. A default group is accepted only when getDaleGroupActive returns null. Every
        // other group is rejected.
        if (daleGroup.isApplied()) {
            Date today  = new Date();
            if(!(daleGroup.getStartDate().before(today )&& daleGroup.getEndDate().after(today))){
                throw new ApplicationException(APIStatus.BAD_REQUEST, "Dale group is not active");
            }
        } else {
            if (daleGroup.isDefault()) {
                DaleGroup daleGroupCheck = daleGroupService.getDaleGroupActive();
                if (daleGroupCheck != null) {
                    throw new ApplicationException(APIStatus.BAD_REQUEST, "Dale group is not active");
                }
            } else {
                throw new ApplicationException(APIStatus.BAD_REQUEST, "Dale group is not active");
            }
        }
        // An empty receipt, such as one for a pending or unknown hash, becomes "Transaction not
        // found".
        TransactionReceipt transactionReceipt = sendTransactionReceiptRequest(paymentCryptoRequest.getTransactionHash())
                .orElseThrow(() -> new ApplicationException(APIStatus.BAD_REQUEST, "Transaction not found"));
        // The transaction hash serves as the TransactionCrypto id; finding one means this payment
        // was already credited.
        TransactionCrypto transactionCrypto = transactionCryptoService.getById(paymentCryptoRequest.getTransactionHash());
        if(transactionCrypto != null ) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Hash transaction is already existed!");
        }

        if(transactionReceipt.getLogs() == null || transactionReceipt.getLogs().isEmpty() ){
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Logs is empty");
        }

        transactionCrypto = new TransactionCrypto(paymentCryptoRequest.getTransactionHash());

        double finalExchangeDecimal = exchangeDecimal;
        // Logs with three or more topics are kept, which makes get(2) below in range. In an ERC-20
        // Transfer event, topics[2] holds the recipient.
        List<Log> logs = transactionReceipt.getLogs().stream().filter(x -> x.getTopics().size() > 2).collect(Collectors.toList());

        if(logs == null || logs.isEmpty()) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Logs is empty or null");
        }
        String finalTokenAddress = tokenAddress.toLowerCase();
        // Contract addresses are compared in lower case. endsWith is used because the topic holds
        // the recipient address left-padded to 32 bytes.
        logs = logs.stream().filter(x -> x.getAddress().toLowerCase().equals(finalTokenAddress)).
         filter(x -> x.getTopics().get(2).toLowerCase().endsWith(appConfig.ADDRESS_WALLET_CRYPTO.toLowerCase())).
         collect(Collectors.toList());

        if(logs == null || logs.isEmpty()) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Wrong recipient");
        }

        // Each matching log's data is decoded from hex to an integer, converted to double and
        // divided by the divisor, and the results are summed. For example, data 0x3e8 (1000) with
        // a divisor of 1000 adds 1.0.
        double numberCoin = logs.stream().mapToDouble(log -> Numeric.decodeQuantity(log.getData()).doubleValue()/ finalExchangeDecimal).sum();

        // The viewer gains the dale item's dale value. numberCoin is only recorded as the
        // GrandDale amount.
        viewer.setPoint(viewer.getPoint() + daleItem.getDale());

        GrandDale grandDale = new GrandDale();
        grandDale.setTransactionId(paymentCryptoRequest.getTransactionHash());
        grandDale.setViewerId(viewer.getId());
        grandDale.setDale(daleItem.getDale());
        grandDale.setAmount(numberCoin);
        grandDale.setDaleType(DaleType.PURCHASE_POINT);
        grandDale.setCurrencyType(paymentCryptoRequest.getCurrencyType());
        grandDale.setReasonForGrand("");

        // These are separate saves to the MySQL-backed services, followed by the Mongo
        // point-history save below.
        transactionCryptoService.save(transactionCrypto);
        viewerService.save(viewer);
        grandDaleService.save(grandDale);

        // Records a BUY_DALE entry for the viewer carrying the item's dale value; the other
        // arguments are null or zero.
        PointHistory pointHistory = pointHistoryHelper.addPointHistory(null, null, viewer.getId(), viewer.getName(), null, TypePointHistory.BUY_DALE, null, null, 0, daleItem.getDale(), 0);
        pointHistoryService.save(pointHistory);

        return responseUtil.successResponse(viewer);
    }

    /**
     * Builds a new Web3j client on the configured node URL for each call. The try block raises an
     * exception when the node reports an error, and the catch clause turns any failure into a
     * BAD_REQUEST "Transaction not found". An Optional comes back only when the call succeeds.
     */
    Optional<TransactionReceipt> sendTransactionReceiptRequest(String transactionHash) {
        Web3j web3j = Web3j.build(new HttpService(appConfig.URL_INFURA));
        try {
            EthGetTransactionReceipt transactionReceipt =
                    web3j.ethGetTransactionReceipt(transactionHash).send();
            if (transactionReceipt.hasError()) {
                throw new ApplicationException(APIStatus.BAD_REQUEST, "Error processing request: " + transactionReceipt.getError().getMessage());
            }
            return transactionReceipt.getTransactionReceipt();
        } catch (Exception e) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Transaction not found");
        }
    }

    /**
     * Served under a public path with no session argument. It returns the three configured JPY
     * rates as a ConvertCurrency body.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/public/convert")
    public ResponseEntity<RestAPIResponse> getConvert() {
        ConvertCurrency convertCurrency = new ConvertCurrency();
        convertCurrency.setRateDCMC_JPY(appConfig.RATE_DCMC_JPY);
        convertCurrency.setRateRET_JPY(appConfig.RATE_RET_JPY);
        convertCurrency.setRateTTT_JPY(appConfig.RATE_TTT_JPY);

        return responseUtil.successResponse(convertCurrency);
    }

}
