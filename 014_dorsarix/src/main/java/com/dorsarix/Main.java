package com.dorsarix;

/**
 * Start of the packing tool: encrypts the Lua sources named on the command line
 * (-i INPUT [-o OUTPUT]) through the protection server named in config.json.
 */
public class Main {
    public static void main(String[] args) {
        System.exit(new LuaEncrypt(args).luaEncryptMain() ? 0 : 1);
    }
}
