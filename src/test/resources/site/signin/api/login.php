{"state":100,"info":{"userId":"7","accessToken":"at","refreshToken":"rt"}}
