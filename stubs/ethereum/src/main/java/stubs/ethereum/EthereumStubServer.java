// Stand-in for an Ethereum JSON-RPC node such as Infura, for ERC-20 token payments: eth_sendTransaction
// of a token transfer(address,uint256) call is mined at once into the next block and gets a receipt
// with the token's Transfer(from, to, value) log; eth_getTransactionReceipt answers that receipt, or
// null for an unknown hash; eth_blockNumber and eth_chainId answer the chain's state. Nothing is
// signed or checked against balances: it stands in for the chain, it is not one.
package stubs.ethereum;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

public final class EthereumStubServer {
    private static final ObjectMapper JSON = new ObjectMapper();
    /** keccak256("Transfer(address,address,uint256)") */
    static final String TRANSFER_TOPIC = "0xddf252ad1be2c89b69c2b068fc378daa952ba7f163c4a11628f55a4df523b3ef";
    private static final String TRANSFER_SELECTOR = "0xa9059cbb";

    private final Map<String, ObjectNode> receipts = new HashMap<>();
    private long blockNumber = 1;
    private final HttpServer server;

    public EthereumStubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public EthereumStubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private static String hash(String seed) {
        try {
            return "0x" + HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(seed.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String word(String hexAddress) {
        return "0x" + "0".repeat(24) + hexAddress.substring(2).toLowerCase();
    }

    private synchronized JsonNode call(String method, JsonNode params) {
        switch (method) {
            case "eth_chainId":
                return JSON.getNodeFactory().textNode("0x539");
            case "eth_blockNumber":
                return JSON.getNodeFactory().textNode("0x" + Long.toHexString(blockNumber));
            case "eth_getTransactionReceipt":
                ObjectNode receipt = receipts.get(params.path(0).asText().toLowerCase());
                return receipt == null ? JSON.nullNode() : receipt;
            case "eth_sendTransaction": {
                JsonNode tx = params.path(0);
                String from = tx.path("from").asText().toLowerCase();
                String token = tx.path("to").asText().toLowerCase();
                String data = tx.path("data").asText().toLowerCase();
                if (!data.startsWith(TRANSFER_SELECTOR) || data.length() != 2 + 8 + 64 + 64 || from.length() != 42 || token.length() != 42) {
                    throw new IllegalArgumentException("only ERC-20 transfer(address,uint256) calls are mined here");
                }
                String to = "0x" + data.substring(10 + 24, 10 + 64);
                String value = "0x" + data.substring(10 + 64);
                long block = ++blockNumber;
                // The hash is SHA-256 over from, token, data and block number, whereas a real node
                // gives a Keccak-256 transaction hash.
                String txHash = hash(from + token + data + block);
                String blockHash = hash("block" + block);
                ObjectNode r = JSON.createObjectNode();
                // Gas used and gas price are fixed values and logsBloom is all zeros, whereas a
                // real node computes gas and sets bloom bits from the logs.
                r.put("transactionHash", txHash).put("transactionIndex", "0x0").put("blockHash", blockHash)
                        .put("blockNumber", "0x" + Long.toHexString(block)).put("from", from).put("to", token)
                        .put("cumulativeGasUsed", "0xea60").put("gasUsed", "0xea60").putNull("contractAddress")
                        .put("status", "0x1").put("logsBloom", "0x" + "0".repeat(512)).put("type", "0x0")
                        .put("effectiveGasPrice", "0x3b9aca00");
                ArrayNode logs = r.putArray("logs");
                ObjectNode log = logs.addObject();
                log.put("address", token).put("data", value).put("blockNumber", "0x" + Long.toHexString(block))
                        .put("blockHash", blockHash).put("transactionHash", txHash).put("transactionIndex", "0x0")
                        .put("logIndex", "0x0").put("removed", false);
                log.putArray("topics").add(TRANSFER_TOPIC).add(word(from)).add(word(to));
                receipts.put(txHash, r);
                return JSON.getNodeFactory().textNode(txHash);
            }
            default:
                throw new UnsupportedOperationException("the method " + method + " is not served by this stand-in");
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonNode request = JSON.readTree(exchange.getRequestBody());
        ObjectNode response = JSON.createObjectNode();
        response.put("jsonrpc", "2.0");
        response.set("id", request.path("id"));
        try {
            response.set("result", call(request.path("method").asText(), request.path("params")));
        } catch (RuntimeException e) {
            // Every failure gets code -32601, which JSON-RPC 2.0 reserves for an unknown method,
            // whereas a real node uses other codes for bad parameters or failed calls.
            response.putObject("error").put("code", -32601).put("message", e.getMessage());
        }
        byte[] out = JSON.writeValueAsBytes(response);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** Serves on the port given (default 8545) until killed. */
    public static void main(String[] args) throws IOException {
        EthereumStubServer s = new EthereumStubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8545).start();
        System.out.println("Ethereum JSON-RPC stand-in listening on http://127.0.0.1:" + s.port());
    }
}
