{"state":"SUCCESS","url":"http://127.0.0.1:18080/u/1.jpg","turl":"http://127.0.0.1:18080/u/1.jpg"}
