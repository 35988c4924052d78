// Stand-in for Amazon Kinesis Data Streams for 005_app: the served kinesalite (in-memory) behind a
// cleartext HTTP/2 front, because the AWS SDK's async Kinesis client speaks HTTP/2 (prior knowledge on
// http:// endpoints) and kinesalite speaks HTTP/1.1. Polling only (no SubscribeToShard event streams).
//   node stubs/kinesalite/server.js [port] [stream[:shards] ...]
// e.g. node stubs/kinesalite/server.js 4568 sensor-stream:1
const http = require('http');
const http2 = require('http2');
const kinesalite = require('kinesalite');

const [portArg = '4568', ...streams] = process.argv.slice(2);
const port = Number(portArg);

const backend = kinesalite({createStreamMs: 50, deleteStreamMs: 50, updateStreamMs: 50});
backend.listen(0, '127.0.0.1', () => {
  const backendPort = backend.address().port;

  // Each HTTP/2 request is forwarded as one HTTP/1.1 request; the answer goes back unchanged.
  const front = http2.createServer((req, res) => {
    const chunks = [];
    req.on('data', c => chunks.push(c));
    req.on('end', () => {
      const headers = {};
      for (const [k, v] of Object.entries(req.headers)) if (!k.startsWith(':')) headers[k] = v;
      headers.host = '127.0.0.1:' + backendPort;
      const body = Buffer.concat(chunks);
      headers['content-length'] = body.length;
      const out = http.request({host: '127.0.0.1', port: backendPort, method: req.method, path: req.url, headers}, r => {
        const answer = [];
        r.on('data', c => answer.push(c));
        r.on('end', () => {
          const h = {};
          for (const [k, v] of Object.entries(r.headers)) {
            if (!['connection', 'keep-alive', 'transfer-encoding', 'date'].includes(k)) h[k] = v;
          }
          res.writeHead(r.statusCode, h);
          res.end(Buffer.concat(answer));
        });
      });
      out.on('error', e => { res.writeHead(500); res.end(e.message); });
      out.end(body);
    });
  });
  front.listen(port, '127.0.0.1', () => {
    console.log('kinesalite listening at http://127.0.0.1:' + port + ' (HTTP/2 cleartext)');
    for (const spec of streams) createStream(backendPort, spec);
  });
});

function createStream(backendPort, spec) {
  const [name, shards = '1'] = spec.split(':');
  const req = http.request({host: '127.0.0.1', port: backendPort, method: 'POST', path: '/', headers: {
    'Content-Type': 'application/x-amz-json-1.1',
    'X-Amz-Target': 'Kinesis_20131202.CreateStream',
    'X-Amz-Date': new Date().toISOString().replace(/[-:]/g, '').replace(/\.\d+/, ''),
    // kinesalite checks the header's form, not the signature
    'Authorization': 'AWS4-HMAC-SHA256 Credential=local-access-key/20250101/us-east-1/kinesis/aws4_request, SignedHeaders=host, Signature=0',
  }}, res => {
    let out = '';
    res.on('data', d => out += d);
    res.on('end', () => console.log('create stream ' + name + ': ' + res.statusCode + ' ' + out));
  });
  req.end(JSON.stringify({StreamName: name, ShardCount: Number(shards)}));
}
