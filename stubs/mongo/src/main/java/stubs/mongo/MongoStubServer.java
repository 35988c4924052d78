// Stand-in for a MongoDB server: serves the MongoDB wire protocol from memory with the served
// mongo-java-server, on 127.0.0.1 and the port given as first argument (27017 by default).
package stubs.mongo;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public final class MongoStubServer {
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 27017;
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("127.0.0.1", port);
        System.out.println("MongoDB stand-in on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
